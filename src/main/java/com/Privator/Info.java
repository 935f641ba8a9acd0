/*
 * Holds five double values, given through the five-argument constructor or set one by one, and
 * returns them unchanged; the getter and setter letters D, M, Md, F and Om map to days,
 * sunAnomaly, moonAnomaly, latitudeArgument and ascendingNode.
 */
package com.Privator;

public class Info 
{

	
	private  double days;
	private  double sunAnomaly;
	private  double moonAnomaly;
	private  double latitudeArgument;
	private  double ascendingNode;

    
	public Info(double D, double M, double Md, double F, double Om)
	{		
		days = D;
		sunAnomaly =M;
		moonAnomaly=Md;
		latitudeArgument=F;	
		ascendingNode=Om;
	}
	
	/**
	 * Starts all five values at zero.
	 */
	public Info()
	{		
		days = 0;
		sunAnomaly =0;
		moonAnomaly=0;
		latitudeArgument=0;	
		ascendingNode=0;
	}
	public double getD()
	{
		return days;		
	}
	public void setD(double d)
	{
		days = d;		
	}
	public  double getM()
	{
		return sunAnomaly;		
	}
	public  void setM(double M)
	{
		sunAnomaly=M;		
	}	
	public  double getMd()
	{
		return moonAnomaly;		
	}
	public  void setMd(double Md)
	{
		moonAnomaly =Md;		
	}	
	public  double getF()
	{
		return latitudeArgument;		
	}
	public  void setF(double F)
	{
		latitudeArgument =F;		
	}	
	public  void setOm(double Om)
	{
		ascendingNode =Om;		
	}
	public double getOm()
	{
		return ascendingNode;		
	}
}
