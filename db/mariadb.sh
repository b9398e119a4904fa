#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is missing, starts it on localhost:3306 and sets up
# what the lobby connects to: the pdata database, root with password DB_PASSWORD, and player_data.
# Running it again is harmless.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS pdata;
ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('DB_PASSWORD');
SQL
mariadb pdata < src/main/sql/player_data.sql
