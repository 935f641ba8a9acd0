/*
 * Holds two mutable double values, FFix and IFix, both zero unless given, read and written through
 * plain getters and setters.
 */
package com.Privator;

public class Fix_Rt {
	private double FFix;
	private double IFix;
	
	public Fix_Rt(){
		FFix =0;
		IFix =0;
	}
	public Fix_Rt(double F, double I){
		FFix =F;
		IFix =I;
	}
	public void setF_Fix_Rt(double F){
		FFix =F;
	}
	public void setI_Fix_Rt(double I){
		IFix =I;
	}
	public double getF_Fix_Rt(){
		return(FFix);
	}

	public double getI_Fix_Rt(){
		return(IFix);
	}
}
