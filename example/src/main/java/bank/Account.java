package bank;

import net.sourceforge.bridalio.metainfo.AccessControlled;

/**
 * The guarded members: reading needs "read", depositing "read && write".
 */
public class Account {

	private int balance;

	@AccessControlled("read")
	public int balance() {
		return balance;
	}

	@AccessControlled("read && write")
	public void deposit(int amount) {
		balance += amount;
	}
}
