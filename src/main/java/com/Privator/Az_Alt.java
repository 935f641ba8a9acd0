/*
 * Holds two doubles, Az and Alt, both zero from the no-argument constructor, read and replaced
 * through plain getters and setters.
 */
package com.Privator;

public class Az_Alt {

	private double Az,Alt;
	
	public Az_Alt()
	{
		this.Az=0;
		this.Alt=0;
	}
	
	public Az_Alt(double a, double al)
	{
		this.Az=a;
		this.Alt=al;
	}
	
	public void setAz(double az){
		this.Az=az;
	}
	
	public void setAlt(double al){
		this.Alt=al;
	}
	
	public double getAz(){
		return this.Az;
	}
	
	public double getAlt(){
		return this.Alt;
	}
}
