/*
 * Holds three doubles for moon rise, transit and setting, filled by a constructor or the setters
 * and read back by the getters. The no-argument constructor starts all three at 0.0.
 */
package com.Privator;

public class Moon {
    private double mRise;
    private double mTransit;
    private double mSetting;
    
	public Moon() {
        mRise = 0.0;
        mTransit = 0.0;
        mSetting = 0.0;
	}
      
	public Moon(double rise, double transit, double setting) {
        mRise = rise;
        mTransit = transit;
        mSetting = setting;
	}

	/**
	 * Replaces all three values at once, the same way the three-argument constructor sets them at
	 * creation.
	 */
	public void setMoon(double rise, double transit, double setting) {
        mRise = rise;
        mTransit = transit;
        mSetting = setting;
	}
   
	public void setMRise(double rise) {
        mRise = rise;
	}
	
	public void setMTransit(double transit) {
        mTransit = transit;
	}
	
	public void setMSetting(double setting) {
        mSetting = setting;
	}
	
	public double getMRise(){
		return mRise;
	}
	public double getMTransit(){
		return mTransit;
	}
	public double getMSetting(){
		return mSetting;
	}
}
