package com.google.android.gms.internal.c;

/**
 * Stand-in for a Google Play Services internal base class, which no registry serves. It holds
 * only what {@link dd} uses: the owner it was made for.
 */
abstract class dc {
	/** The owner this component belongs to */
	final ce q;

	dc(ce owner) {
		q = owner;
	}
}
