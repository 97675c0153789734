// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

/** Each colour prints as its code, a section sign and one character. */
public enum ChatColor {
	DARK_BLUE('1'), GOLD('6'), GRAY('7'), GREEN('a');

	private static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Turns each altColorChar followed by a colour or format code into that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && CODES.indexOf(text[i + 1]) >= 0) {
				text[i] = COLOR_CHAR;
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
	}

	@Override
	public String toString() {
		return new String(new char[] {COLOR_CHAR, code});
	}
}
