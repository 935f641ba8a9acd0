/*
 * Holds a point as longitude L, latitude B and radius R in three private doubles, with a getter
 * and setter for each value and one setter for all three. The no-argument constructor starts at
 * all zeros, and no unit or range checks are made.
 */
package com.Privator;

public class TSVECTOR
{
    private double longitude;
    private double latitude;
    private double radius;

    public TSVECTOR()
	{
		longitude = 0.0;
		latitude = 0.0;
		radius = 0.0;
	}

    public TSVECTOR(double L, double B, double R)
    {
        longitude = L;
        latitude = B;
        radius = R;
    }

    public void setTSVECTOR(double L, double B, double R)
    {
        longitude = L;
        latitude = B;
        radius = R;
    }

    public void setL(double L)
	{
		longitude = L;		
	}

    public void setB (double B)
	{
		latitude = B;		
	}

    public void setR(double R)
	{
		radius = R;		
	}

    public double getL()
	{
		return longitude;
	}

    public double getB()
	{
		return latitude;
	}

    public double getR()
	{
		return radius;
	}
}
