/*
 * Wraps an int array by reference, so setElement changes the caller's array and what getIndex
 * returns.
 */
package com.Privator;

public class Index 
{
	private int[] elements; 
	
	public Index(int[] elements)
	{
		this.elements = elements;	
	}
	public void setElement(int index, int value)
	{
	
		elements[index]=value;
	}
	public int getElement(int index)
	{
		return elements[index];
	}
	public int[] getIndex()
	{
		return elements;
	}
}
