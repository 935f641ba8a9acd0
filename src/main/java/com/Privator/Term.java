/*
 * Wraps the caller's array without copying, so element writes show in that array and the reverse.
 */
package com.Privator;

public class Term 
{
	
    private double[] values;
    public Term(double[] t)
	{
		this.values = t;
	}
	
	public void setElement(int i, double t)
	{
		values[i] = t;		
	}
	
	public double[] getTerm()
	{
		return values;
	}
	
	public double getElement(int index)
	{		
	    return values[index];
	}
}
