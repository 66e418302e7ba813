/*
 * Plain JUnit tests of SpringFilter, run without Android: they cover rate clamping and when the
 * filter counts as settled.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpringFilterTest {
	@Test
	public void negativeRateIsClampedAndLeavesTheTarget() {
		SpringFilter spring = new SpringFilter(new float[] { 1f });
		spring.setRate(-1f);
		// Filtering toward 5 from 1 still gives 1, so the clamped rate moves nothing.
		assertEquals(1f, spring.filter(new float[] { 5f })[0], 0f);
	}

	@Test
	public void settledOnlyWithinThreshold() {
		SpringFilter spring = new SpringFilter(new float[] { 1f });
		// A target 0.005 away from the value is within the threshold; one 1 away is not.
		spring.filter(new float[] { 1.005f });
		assertTrue(spring.isSettled());
		spring.filter(new float[] { 2f });
		assertFalse(spring.isSettled());
	}
}
