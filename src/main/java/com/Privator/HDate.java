/*
 * Mutable holder for a day, month and year, filled by the constructors, the setters or setHDate
 * and read through the getters; the no-argument constructor starts all three at zero.
 */
package com.Privator;

public class HDate {
	
private int dh;
private int mh;
private int yh;

public int getYh() {
	return yh;
}
public void setYh(int yh) {
	this.yh = yh;
}

public int getDh() {
	return dh;
} 
public void setDh(int dh) {
	this.dh = dh;
} 

public int getMh() {
	return mh;
} 
public void setMh(int mh) {
	this.mh = mh;
}

public HDate (int yh, int mh, int dh){
	this.dh = dh;
	this.mh = mh;
	this.yh = yh;
	}
public HDate (){
this.dh = 0;
this.mh = 0;
this.yh = 0; 
}


public void setHDate(int _yh, int _mh, int _dh){
	dh = _dh;
	mh = _mh; 
	yh = _yh;
}
}
