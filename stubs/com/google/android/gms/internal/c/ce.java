package com.google.android.gms.internal.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Play Services internal owner class, which no registry serves. It holds
 * only what {@link dd} calls: it keeps the components registered with it and counts the ones
 * that have finished their initialization.
 */
class ce {
	/** Registered components */
	final List<dd> components = new ArrayList<>();

	/** How many components have finished their initialization */
	int initialized;

	/**
	 * Registers a component with this owner
	 */
	void a(dd component) {
		components.add(component);
	}

	/**
	 * Called each time a component finishes its initialization
	 */
	void G() {
		initialized++;
	}
}
