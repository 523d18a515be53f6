/*
 * Starts the server daemon thread, then prints a startup notice.
 */
package calbeno;

class CalbeNo
{
	public static void main( String args[] )
	{
		new CounterAttackDaemon().start();
	 	
		System.out.println( "CounterAttack server up and running!!!" );
	}	
}
