/*
 * Holds three doubles; the array constructor copies entries 0 to 2 and throws if given fewer.
 * getTVector returns the internal array itself, so a caller's writes change this vector.
 */
package com.Privator;

public class TVECTOR
{
    private double[] tVector = new double[3];

    public TVECTOR()
	{
		tVector[0] = 0.0;
		tVector[1] = 0.0;
		tVector[2] = 0.0;
	}

    public TVECTOR(double[] array)
    {
        tVector[0] = array[0];
        tVector[1] = array[1];
        tVector[2] = array[2];
    }

    public double[] getTVector()
	{
		return tVector;
	}

    public double getElement(int index)
	{
		return tVector[index];
	}

    public void setElement(int index, double element)
	{
		tVector[index] = element;		
	}
}
