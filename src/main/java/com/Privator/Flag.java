/*
 * Wraps one mutable int, zero unless given, with a getter and setter.
 */
package com.Privator;

public class Flag {
	private int flag;

	public Flag(int Num){
		flag = Num;
	}
	
	public Flag()
	{
		flag=0;
	}
	public void setFlag(int Num){
		flag = Num;
	}
	
	public int getFlag(){
		return(flag);
	}
}
