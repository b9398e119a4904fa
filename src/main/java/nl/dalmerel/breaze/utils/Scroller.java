package nl.dalmerel.breaze.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Scrolls a message through a window of a fixed number of visible characters, one character a
 * call, wrapping round after the given number of spaces. Colour codes never count as characters
 * and are never cut from the character they colour.
 */
public class Scroller {

	private final int width;
	private final StringBuilder text = new StringBuilder();
	/** For each visible character, the codes written right before it. */
	private final List<String> codes = new ArrayList<String>();
	/** For each visible character, the codes in force at it: the last colour and the formats after it. */
	private final List<String> inForce = new ArrayList<String>();
	private int position;

	public Scroller(String message, int width, int spaceBetween, char colourChar) {
		this.width = width;
		String colour = "";
		String format = "";
		String written = "";
		for(int i = 0; i < message.length(); i++){
			char c = message.charAt(i);
			// A colour character counts as a code only when a known code letter follows it.
			// Otherwise, or at the end of the message, it is kept as a visible character.
			if((c == colourChar || c == ChatColor.COLOR_CHAR) && i + 1 < message.length() && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(message.charAt(i + 1))) >= 0){
				char code = Character.toLowerCase(message.charAt(++i));
				String s = ChatColor.COLOR_CHAR + "" + code;
				written += s;
				if("klmno".indexOf(code) >= 0){
					format += s;
				}else{
					colour = s;
					format = "";
				}
			}else{
				add(c, written, colour + format);
				written = "";
			}
		}
		for(int i = 0; i < spaceBetween; i++){
			add(' ', written, colour + format);
			written = "";
		}
	}

	private void add(char c, String written, String codesInForce) {
		text.append(c);
		codes.add(written);
		inForce.add(codesInForce);
	}

	/**
	 * Example: "§aHi" with width 2 and one space gives "§aHi", then "§ai ", then "§a §aH". There
	 * must be at least one character, or the lists are empty.
	 */
	public String next() {
		StringBuilder window = new StringBuilder(inForce.get(position));
		for(int i = 0; i < width; i++){
			int j = (position + i) % text.length();
			if(i > 0){
				window.append(codes.get(j));
			}
			window.append(text.charAt(j));
		}
		position = (position + 1) % text.length();
		return window.toString();
	}
}
