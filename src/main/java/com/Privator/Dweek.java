/*
 * Wraps one int field, dayweek, which is 0 unless the constructor sets it, with a plain getter and
 * setter.
 */
package com.Privator;

public class Dweek {

private int  dayweek;

//constructors
public Dweek(int  dayweek) { 
	this.dayweek = dayweek;
} 

public Dweek() { 
	this.dayweek =0;
}

//get
public int getDayweek() {
	return dayweek;
}

//set
public void setDayweek(int dayweek) {
	this.dayweek = dayweek;
}
 

}
