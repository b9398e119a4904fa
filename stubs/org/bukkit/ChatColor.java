// Stand-in for Bukkit 1.7.2's ChatColor: the codes the plug-ins write.
package org.bukkit;

/**
 * Only some of Bukkit's codes exist here.
 */
public enum ChatColor {
	DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'),
	RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}
}
