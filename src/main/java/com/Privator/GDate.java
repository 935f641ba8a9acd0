/*
 * Holds a year, month and day as three mutable ints, all zero by default, set together or one at a
 * time and read back through getters.
 */
package com.Privator;

public class GDate {
	private int gy;
	private int gm;
	private int gd;
	
	public GDate(){
		gy = 0;
		gm = 0;
		gd = 0;
	}
	public GDate(int y, int m, int d){
		gy = y;
		gm = m;
		gd = d;
	}
	
	public void setGDate(int y , int m, int d){
		gy = y;
		gm = m;
		gd = d;
	}
	
	public void setGY(int y){
		gy = y;
	}
	
	public void setGM(int m){
		gm = m;
	}
	
	public void setGD(int d){
		gd = d;
	}
	
	public int getGY(){
		return(gy);
	}
	public int getGM(){
		return(gm);
	}
	public int getGD(){
		return(gd);
	}
}
