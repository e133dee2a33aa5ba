/*
 * Joins three classes into a hash-map key. first and second must not be null. third may be null,
 * and a null third matches only another null third.
 */
package util;

/** Map key made of three classes; equal when all three are. */
public final class ClassTripleKey {
	public final Class first;
	public final Class second;
	public final Class third;

	public ClassTripleKey(Class first, Class second, Class third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ClassTripleKey)) {
			return false;
		}
		ClassTripleKey other = (ClassTripleKey) o;
		return first.equals(other.first) && second.equals(other.second) && java.util.Objects.equals(third, other.third);
	}

	@Override
	public int hashCode() {
		// Mixes the three hashes with 31, as List.hashCode does, so a null third adds 0.
		return 31 * (31 * first.hashCode() + second.hashCode()) + (third != null ? third.hashCode() : 0);
	}
}
