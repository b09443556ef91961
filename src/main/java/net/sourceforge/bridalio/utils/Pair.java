/*
 * Holds a key and a value that are never reassigned after construction, and either may be null.
 * Pairs are compared and hashed by both parts together.
 */
package net.sourceforge.bridalio.utils;

public class Pair<K, V> {
	private K key;
	private V value;
	
	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}
	
	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}

	public int hashCode() {
		// Sums the two hashes and counts null as 0, so Pair(a, b) and Pair(b, a) hash alike, while
		// equal pairs always share a hash.
		return ((getKey() == null) ? 0 : getKey().hashCode())
			+ ((getValue() == null) ? 0 : getValue().hashCode());
	}
	
	@SuppressWarnings("unchecked")
	public boolean equals(Object other) {
		if (other != null && other instanceof Pair) {
			Pair<K, V> otherPair = (Pair<K, V>) other;
			
			// Each part matches when both are the same reference, including both null, or when the
			// other pair's part equals this one.
			if (   (otherPair.getKey() == getKey() || (otherPair.getKey() != null && otherPair.getKey().equals(getKey())))
				&& (otherPair.getValue() == getValue() || (otherPair.getValue() != null && otherPair.getValue().equals(getValue())))
			) {
				return true;
			}
		}
		
		return false;
	}
	
	public String toString() {
		return new StringBuilder()
			.append("Pair(")
			.append(getKey())
			.append(", ")
			.append(getValue())
			.append(")")
			.toString();
	}
}
