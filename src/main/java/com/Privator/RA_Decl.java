/*
 * Mutable holder for one RA and one Decl value, set through constructors or setters and read back
 * unchanged.
 */
package com.Privator;

public class RA_Decl {
	private double RA;
	private double Decl;

	/**
	 * Without arguments, both values start at 0.0.
	 */
	public RA_Decl() {
		RA=0.0;
		Decl=0.0;
	}
	public RA_Decl(double tmpR,double tmpD ) {
		RA=tmpR;
		Decl=tmpD;
	}
	
	public void setRA( double tmp ) {
		RA=tmp;
	}
	public void setDecl( double tmp ) {
		Decl=tmp;
	}

	public double getRA( ) {
		return RA;
	}
	public double getDecl( ) {
		return Decl;
	}
}
