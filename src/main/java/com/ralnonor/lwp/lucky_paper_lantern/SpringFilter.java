/*
 * Damped spring that moves a stored array toward the values passed to filter, one step per call.
 * Each element's velocity grows by rate times the gap, is scaled by damping and is added to the
 * value; with the defaults, a gap of 1 adds 0.0009.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

public class SpringFilter {
	private float threshold = 0.01f;
	private float rate = 0.001f;
	private float damping = 0.9f;
	private boolean settled = false;

	private float[] target;
	private float[] velocity;

	public SpringFilter(float[] x) {
		this.target = x;
		this.velocity = new float[this.target.length];
	}

	public void setDamping(float dampingFactor) {
		this.damping = dampingFactor;
	}

	public boolean isSettled() {
		return this.settled;
	}

	public float[] filter(float[] x) {
		for (int i=0; i<this.target.length; i++) {
			float dx = x[i] - this.target[i];

			// settled reflects only the last element's gap, measured before this step.
			this.settled = Math.abs(dx) < this.threshold;
			dx *= this.rate;

			this.velocity[i] += dx;
			this.velocity[i] *= this.damping;
			this.target[i] += this.velocity[i];
		}

		return(this.target);
	}
	
	  public void setRate(float spring) {
	        this.rate = spring;

	        if (this.rate < 0.0f) {
	            this.rate = 0.0f;
	        }
	    }
}
