package bank;

import net.sourceforge.bridalio.exceptions.AccessControlException;

/**
 * Tries the account as two users and prints what was granted and what was refused.
 */
public class Main {

	static String user;

	public static void main(String[] args) {
		Account account = new Account();
		for (String name : new String[] { "alice", "bob" }) {
			user = name;
			try {
				account.deposit(10);
				System.out.println(name + ": deposit(10) granted");
			} catch (AccessControlException e) {
				System.out.println(name + ": deposit(10) refused");
			}
			try {
				System.out.println(name + ": balance() granted, " + account.balance());
			} catch (AccessControlException e) {
				System.out.println(name + ": balance() refused");
			}
		}
	}
}
