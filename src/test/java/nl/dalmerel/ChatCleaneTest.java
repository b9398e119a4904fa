/*
 * Checks the ChatCleane /cc command on StandInServer. Players with different permissions, and the
 * console, clear their own chat, everyone's or one player's. Each run's printed output must hold
 * the expected lines in order.
 */
package nl.dalmerel;

import static nl.dalmerel.StandInServer.expect;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChatCleaneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String TAG = "[§aChatCleane§f]";

	@Test
	public void ccClearsChatsWithItsPermissions() throws Exception {
		String out = StandInServer.run(folder.getRoot(), "join amy", "join ben op", "join cat", "grant cat cc.me",
				"cmd amy /cc", "cmd ben /cc", "cmd cat /cc me", "cmd cat /cc all", "cmd ben /cc all", "cmd ben /cc amy", "cmd console /cc");
		expect(out, "[amy] " + TAG + "§c You do not have the right permissions.\n[amy] /cc [me|all|<player>]\n",
				"[ben] §a/cc me§f - Clears your own chat.\n",
				"[cat] \n".repeat(30) + "[cat] " + TAG + "§a Chat has been cleaned!\n",
				"[cat] " + TAG + "§c You do not have the right permissions.\n[cat] /cc [me|all|<player>]\n",
				"[amy] \n[ben] \n[cat] \n[console] \n".repeat(30) + "[amy] " + TAG + "§a Chat has been cleaned by: ben\n",
				"[ben] " + TAG + "§a  You've cleared the chat of amy\n", "[amy] " + TAG + "§a You're chat has been cleaned by: ben\n",
				"[console] §cThis plugin is for players only!\n");
		// With -1, the split count is the number of amy's empty lines. 60 means 30 from ben's /cc
		// all and 30 from his /cc amy, and no other command cleared her chat.
		assertEquals(60, out.split("\\[amy\\] \n", -1).length - 1);
	}
}
