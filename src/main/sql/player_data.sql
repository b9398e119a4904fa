-- The lobby's token table: the player's name, then his tokens, as Main's insert gives them.
CREATE TABLE IF NOT EXISTS player_data (
  player VARCHAR(16) NOT NULL PRIMARY KEY,
  tokens INT NOT NULL DEFAULT 0
);
