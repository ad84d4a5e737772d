package com.google.android.gms.internal.c;

/**
 * Abstract base class for subcomponents which require two-phased
 * initialization
 */
abstract class dd extends dc {
	/** Whether initialized */
	private boolean initialized;

	/**
	 * Registers this instance via {@code q.a(this)}
	 */
	dd(ce owner) {
		super(owner);
		q.a(this);
	}

	/**
	 * @return whether initialized
	 */
	final boolean P() {
		return initialized;
	}

	/**
	 * Throws an exception if initialization has not been performed
	 */
	protected final void Q() {
		if (!P())
			throw new IllegalStateException("Not initialized");
	}

	/**
	 * Marks the instance as initialized unless {@link #w()} returns true.
	 */
	public final void R() {
		if (initialized)
			throw new IllegalStateException("Can't initialize twice");
		// When w() returns true nothing is marked, so a later R() or S() call is still allowed.
		if (!w()) {
			q.G();
			initialized = true;
		}
	}

	/**
	 * Runs {@link #t_()} and marks the instance as initialized
	 */
	public final void S() {
		if (initialized)
			throw new IllegalStateException("Can't initialize twice");
		// If t_() throws, the flag stays false, so initialization can be attempted again.
		t_();
		q.G();
		// The flag is set last, so Q() keeps failing until q.G() has returned.
		initialized = true;
	}

	/**
	 * Initialization hook run by {@link #S()}; does nothing by default
	 */
	protected void t_() {
	}

	/**
	 * @return true if {@link #R()} should not mark this component as
	 *         initialized
	 */
	protected abstract boolean w();
}
