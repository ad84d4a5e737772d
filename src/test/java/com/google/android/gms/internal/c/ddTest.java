/*
 * Tests dd through a subclass whose w result and t_ outcome are set per test, against a ce that
 * records registrations and counts G calls. The tests expect R to do nothing while w is true and
 * to count once otherwise. They expect Q to make R and S throw afterwards, and a throwing t_ to
 * leave nothing counted.
 */
package com.google.android.gms.internal.c;

import static org.junit.Assert.*;

import org.junit.Test;

public class ddTest {
	static class Component extends dd {
		boolean skip;
		RuntimeException failure;

		Component(ce owner) {
			super(owner);
		}

		@Override
		protected boolean w() {
			return skip;
		}

		@Override
		protected void t_() {
			if (failure != null)
				throw failure;
		}
	}

	final ce owner = new ce();

	@Test
	public void rMarksInitializedAndTellsTheOwnerUnlessW() {
		Component c = new Component(owner);
		// The constructor alone is expected to register the component with its owner.
		assertSame(c, owner.components.get(0));
		c.skip = true;
		c.R();
		assertFalse(c.P());
		assertEquals(0, owner.initialized);
		c.skip = false;
		c.R();
		assertTrue(c.P());
		assertEquals(1, owner.initialized);
		c.Q();
		assertThrows(IllegalStateException.class, c::R);
		assertThrows(IllegalStateException.class, c::S);
	}

	@Test
	public void sRunsTheHookFirstAndStaysUnmarkedWhenItThrows() {
		Component c = new Component(owner);
		c.failure = new RuntimeException("hook");
		// The exception thrown by the hook is expected to reach the caller of S unchanged.
		assertThrows(RuntimeException.class, c::S);
		assertFalse(c.P());
		assertEquals(0, owner.initialized);
		assertThrows(IllegalStateException.class, c::Q);
		c.failure = null;
		c.S();
		assertTrue(c.P());
		assertEquals(1, owner.initialized);
	}
}
