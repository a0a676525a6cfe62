package com.tornedor.dollars;

import android.os.Build;
import android.util.Log;

import java.util.HashMap;

/**
 * This class contains generic Utils functions
 * 
 */
public class Utils
{

	public static final int	FULL_CIRCLE			= 360;

	public static final int	HALF_CIRCLE			= 180;

	public static final int	QUARTER_CIRCLE		= 90;

	public static final int	SIN_ACCURACY		= 8;

	/**
	 * The table index is 2^14 * ratio >> 8, so a ratio in 0..1 maps to 0..64. For example y == x
	 * gives index 64, which is 45 degrees.
	 */
	private static final int	ARC_TAN_CONSTANT	= 1 << 14;

	private static final int	ARC_TAN_PRECISION	= 8;

	private static final int	ACCURACY_DIFFERENCE	= 7;

	private static final int	TABLE_ACCURACY		= 15;
	
	public static final int		LARGEST_INT			= 0x7fffffff;

	public static final int		SMALLEST_INT		= (int) 0x80000000;
	private static int[]		sm_sinTable;
	private static int[]		sm_arcTanTable;
	private static short[]		sm_sqqTable;
	private static boolean		smMathLoaded		= false;

	/**
	 * Shortest angular vector between two angles. Use this method when you need to know which turn direction is shorter to go from
	 * angle a to angle b. as a and b are in  [0..360] range if the -180 we need to go clockwise and counterclockwise if it is 180.
	 * result is [-180..180]
	 */
	public static int angularDifference(int a, int b)
	{
		// Assumes both angles are in [0,360). For example a=10, b=350 gives -340, which wraps to
		// 20.
		int result = a - b;
		// Arrange result into range -180 to 180
		if (result > 180)
		{
			result -= 360;
		}
		else if (result < -180)
		{
			result += 360;
		}

		return result;
	}

	/**
	 * Get the signed angular difference between two angles while taking into account size of circle
	 * 
	 * @param a
	 * @param b
	 * @param circleSize
	 * @return
	 */
	public static int angularDifference(int a, int b, int circleSize)
	{
		int result = a - b;
		// The half circle is found by a shift, so odd circle sizes round down.
		int halfCircleSize = circleSize >> 1;
		if (result > halfCircleSize)
		{
			result -= circleSize;
		}
		else if (result < -halfCircleSize)
		{
			result += circleSize;
		}

		return result;
	}

	/**
	 * Get the unsigned angular difference between two angles
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	public static int angularDistance(int a, int b)
	{
		int difference = a - b;
		if (difference < 0)
		{
			difference = -difference;
		}
		// For example 10 and 350 differ by 340, which becomes 20.
		if (difference > 180)
		{
			difference = 360 - difference;
		}
		return difference;
	}

	/**
	 * Get the unsigned angular difference between two angles while taking into account size of circle
	 * 
	 * @param a
	 * @param b
	 * @param circleSize
	 * @return
	 */
	public static int angularDistance(int a, int b, int circleSize)
	{
		int difference = a - b;
		if (difference < 0)
		{
			difference = -difference;
		}
		if (difference > (circleSize >> 1))
		{
			difference = circleSize - difference;
		}
		return difference;
	}

	public static int averageColor(int color0, int color1)
	{
		// Each channel is averaged on its own so sums cannot carry into the next channel. The
		// alpha byte of the result is always 0.
		int red = (((color0 & 0xff0000) >> 16) + ((color1 & 0xff0000) >> 16)) >> 1;
		int green = (((color0 & 0x00ff00) >> 8) + ((color1 & 0x00ff00) >> 8)) >> 1;
		int blue = ((color0 & 0x0000ff) + (color1 & 0x0000ff)) >> 1;

		return (red << 16) + (green << 8) + blue;
	}

	public static int convertAngle360ToMathUtilsBase(int angle360)
	{
		// Maps 360 degrees onto 512 steps, then scales by 128, so a full circle is 65536. For
		// example 90 gives 128 << 7 = 16384.
		return (((angle360 << 9) / 360) << 7);
	}

	/**
	 * Integer distance using the table based square root. Large components are scaled down first and the result scaled back up.
	 * 
	 * @param dx
	 * @param dy
	 * @return
	 */
	public static final int distance(int dx, int dy)
	{
		int BITS = 0;
		// Both components are halved until each fits in 15 bits, so dx*dx+dy*dy stays below 2^31.
		// The root is shifted back by the same count, which loses low bits.
		while (dx > 32767 || dx < -32767)
		{
			dx >>= 1;
			dy >>= 1;
			BITS++;
		}
		while (dy > 32767 || dy < -32767)
		{
			dx >>= 1;
			dy >>= 1;
			BITS++;
		}

		return Utils.sqrt(dx * dx + dy * dy) << BITS;
	}

	public static final int distance1D(int a, int b)
	{
		int result;
		result = a - b;
		return result >= 0 ? result : -result;
	}

	/**
	 * Integer distance approximation
	 * 
	 * @param dx
	 * @param dy
	 * @return
	 */
	public static final int distanceApprox(int dx, int dy)
	{
		if (dx < 0)
		{
			dx = -dx;
		}
		if (dy < 0)
		{
			dy = -dy;
		}

		if (dx < dy)
		{
			int TEMP = dx;
			dx = dy;
			dy = TEMP;
		}
		// Computes about 0.97*max + 0.375*min. For example (3,4) gives (1024-32+384-96)>>8 = 5.
		return ((dx << 8) - (dx << 3) + (dy << 7) - (dy << 5)) >> 8;
	}

	/**
	 * Integer distance approximation between two points
	 * 
	 * @param dx0
	 * @param dy0
	 * @param dx1
	 * @param dy1
	 * @return
	 */
	public static final int distanceApprox(int dx0, int dy0, int dx1, int dy1)
	{
		dx0 -= dx1;
		dy0 -= dy1;
		if (dx0 < 0)
		{
			dx0 = -dx0;
		}
		if (dy0 < 0)
		{
			dy0 = -dy0;
		}

		if (dx0 < dy0)
		{
			int TEMP = dx0;
			dx0 = dy0;
			dy0 = TEMP;
		}
		return ((dx0 << 8) - (dx0 << 3) + (dy0 << 7) - (dy0 << 5)) >> 8;
	}

	public static final void freeSpriteObject(SpriteObject sprite)
	{
		if (sprite != null)
		{
			sprite.freeResources();
		}
	}

	/**
	 * Frees all the resources assigned to the sprite objects that aren't added to the Scene class and as such won't be affected by
	 * Scene.free<attribute>()
	 * 
	 * @param array
	 */
	public static final void freeSpriteObjectArray(SpriteObject[] array)
	{
		if (array != null)
		{
			for (int i = 0; i < array.length; i++)
			{
				freeSpriteObject(array[i]);
			}
		}
	}

	/**
	 * Get angle relative to the X axis.
	 * 
	 * @param x
	 * @param y
	 * @return Angle [0..359]
	 */
	public static int getAngle(int x, int y)
	{
		int angle = 0;
		// Keeps each component at or below 131070, so 16384 times it stays within int range.
		while (x > 131070 || x < -131070)
		{
			x >>= 1;
			y >>= 1;
		}
		while (y > 131070 || y < -131070)
		{
			x >>= 1;
			y >>= 1;
		}

		if (x > 0)
		{
			if (y > 0)
			{
				// Always divides the smaller magnitude by the larger so the table index stays in
				// 0..64. Steeper angles are taken as 90 minus the complement.
				if (x >= y)
				{
					angle = sm_arcTanTable[(ARC_TAN_CONSTANT * y) / x >> ARC_TAN_PRECISION];
				}
				else
				{
					angle = 90 - sm_arcTanTable[(ARC_TAN_CONSTANT * x) / y >> ARC_TAN_PRECISION];
				}
			}
			else if (y < 0)
			{
				if (x >= -y)
				{
					angle = (360 - sm_arcTanTable[(ARC_TAN_CONSTANT * -y) / x >> ARC_TAN_PRECISION]) % 360;
				}
				else
				{
					angle = 270 + sm_arcTanTable[(ARC_TAN_CONSTANT * x) / -y >> ARC_TAN_PRECISION];
				}
			}
		}
		else if (x < 0)
		{
			if (y > 0)
			{
				if (-x >= y)
				{
					angle = 180 - sm_arcTanTable[(ARC_TAN_CONSTANT * y) / -x >> ARC_TAN_PRECISION];
				}
				else
				{
					angle = 90 + sm_arcTanTable[(ARC_TAN_CONSTANT * -x) / y >> ARC_TAN_PRECISION];
				}
			}
			else if (y < 0)
			{
				if (x < y)
				{
					angle = 180 + sm_arcTanTable[(ARC_TAN_CONSTANT * y) / (x) >> ARC_TAN_PRECISION];
				}
				else
				{
					angle = 270 - sm_arcTanTable[(ARC_TAN_CONSTANT * x) / (y) >> ARC_TAN_PRECISION];
				}
			}
			else
			{
				angle = 180;
			}
		}
		else
		if (y > 0)
		{
			angle = 90;
		}
		else if (y < 0)
		{
			angle = 270;
		}

		return angle;
	}

	/**
	 * Get angle relative to the X axis.
	 * 
	 * @param x
	 * @param y
	 * @return Angle based on the MathUtils class implementation
	 */
	public static int getAngleMathUtilsBase(int x, int y)
	{
		int angleBase360 = convertAngle360ToMathUtilsBase(getAngle(x, y));

		return angleBase360;
	}

	/**
	 * Get the cosinus over a rotation angle
	 * 
	 * @param angle
	 * @return
	 */
	public static int getCos(int angle)
	{
		// Uses cos(a) = sin(a+90) on the same table.
		return getSin(90 + angle);
	}

	/**
	 * Get the sinus value for a degree angle
	 * 
	 * @param angle
	 * @return
	 */
	public static int getSin(int angle)
	{
		// Java % keeps the sign of the dividend, so negative angles are mirrored with sin(-a) =
		// -sin(a). The index stays in -359..359.
		int index = angle % 360;

		int result;
		if (index < 0)
		{
			result = -sm_sinTable[-index];
		}
		else
		{
			result = sm_sinTable[index];
		}

		return result;
	}

	/**
	 * Creates a tangent inverse table with an efficient number of entries. This method should be run only once when the math library
	 * is being loaded.
	 */
	private static void initArcTan()
	{
		// Each slot gets the first whole degree whose tangent index reaches it. Slots skipped
		// between two degrees take the higher degree. This needs the sine table to exist already.
		int lastIndex = -1;
		int currentIndex;
		int finalIndex1 = 65;

		sm_arcTanTable = new int[finalIndex1];

		int i = 0;
		int finalIndex2 = 45;

		for (i = 0; i <= finalIndex2; i++)
		{
			currentIndex = ARC_TAN_CONSTANT * getSin(i) / getCos(i) >> ARC_TAN_PRECISION;
			sm_arcTanTable[currentIndex] = i;

			for (int j = currentIndex - 1; j > lastIndex; j--)
			{
				sm_arcTanTable[j] = i;
			}

			lastIndex = currentIndex;
		}

		// The last slot is forced to 45 because the rounded tangent of 45 may not land exactly on
		// index 64.
		sm_arcTanTable[sm_arcTanTable.length - 1] = 45;
	}

	/**
	 * Initializes the math library, this will create the required tables
	 * 
	 * @return false if the tables were created by this call, true if they were already loaded
	 */
	public static boolean initMath()
	{
		boolean result = true;
		if (!smMathLoaded)
		{
			// initArcTan reads getSin and getCos, so the sine table must be built first.
			initSin();
			initArcTan();
			initSquareRoot();
			smMathLoaded = true;
			result = false;
		}
		return result;
	}

	/**
	 * Create an sinus table
	 */
	private static void initSin()
	{
		int sin, cos, a1;
		long step;
		// One degree in 2^15 fixed point: 32768*62832/3600000 = 571. The loop rotates (cos, sin)
		// by that step once per degree.
		step = 32768 * 31416L * 2L / 3600000L;
		sm_sinTable = new int[360];
		sin = 0;
		cos = 32768;

		for (int i = 0; i < 360; i++)
		{
			sm_sinTable[i] = sin;
			a1 = (int) ((sin * step) >> 15);
			cos -= a1;
			a1 = (int) ((cos * step) >> 15);
			sin += a1;
		}

		for (int i = 0; i < 360; i++)
		{
			// Shifting by 7 leaves sine scaled by 256, so sin 90 is about 256.
			sm_sinTable[i] = sm_sinTable[i] >> 7;
		}
	}

	/**
	 * Generates the square root lookup table
	 */
	private static final void initSquareRoot()
	{
		if (sm_sqqTable == null)
		{
			sm_sqqTable = new short[256];
			for (int i = 0; i < 256; i++)
			{
				// Slot i holds floor(sqrt(i*256)), built bit by bit from 256 down. For example i=1
				// gives 16.
				int value = i << 8, x = 0;
				for (int BIT = 1 << (16 >> 1); BIT != 0; BIT >>= 1)
				{
					x ^= BIT;
					if ((x * x) > value)
					{
						x ^= BIT;
					}
				}
				sm_sqqTable[i] = (short) x;
			}
		}
	}

	/**
	 * Interpolates RGB values between 2 colors
	 * 
	 * @param color0
	 * @param color1
	 * @param alpha
	 *            identical to color interpolation
	 * @return
	 */
	public static final int interpolateRGB(int color0, int color1, int alpha)
	{
		// Red and blue are blended in one multiply under mask 0xFF00FF, and green separately.
		// Alpha runs 0..255, with 255 giving nearly color1. The result's alpha byte is 0.
		return (((((color0 & 0xFF00FF) * (255 - alpha)) + ((color1 & 0xFF00FF) * alpha) >> 8) & 0xFF00FF) + (((((color0 >> 8) & 0x00FF)
				* (255 - alpha))
				+ (((color1 >> 8) & 0x00FF) * (alpha)) & 0xFF00)));
	}

	/**
	 * @return true if the device is a tablet
	 */
	public static boolean isTablet()
	{
		return Build.DEVICE.equals("GT-P1000");
	}

	private static int	smRandomSeed	= (int) System.currentTimeMillis();

	/**
	 * @param bound
	 * @return un número [0..bound)
	 */
	public static final int nextInt(int bound)
	{
		int result;

		if (bound > 0)
		{
			// Only the low 16 bits are used, scaled by bound and shifted, giving [0,bound). A
			// negative bound gives (bound,0]. The >>> reads the product unsigned, so bounds up to
			// 65536 stay in range.
			smRandomSeed = smRandomSeed * -1644122275 - 1644122275;
			int result1 = smRandomSeed & 0xFFFF;
			result = (result1 * bound) >>> 16;
		}
		else
		{
			smRandomSeed = smRandomSeed * -1644122275 - 1644122275;
			int result1 = smRandomSeed & 0xFFFF;
			bound = -bound;
			result = -((result1 * bound) >>> 16);
		}
		return result;
	}

	private static final String							lastPlayedVideoAd	= "videoAd";

	private static final String							lastRefresh			= "refresh";

	private static HashMap<String, Long>	timerHashMap		= new HashMap<String, Long>();

	private static HashMap<String, Long>	timerHashMapAd		= new HashMap<String, Long>();

	/**
	 * Checks whether an interstitial video ad can be played
	 * 
	 * @return true if the interstitial can be played
	 */
	public static boolean playVideoAd()
	{
		long lastSavedTime = 0;
		boolean status = false;
		long current = System.currentTimeMillis();

		// A missing key makes unboxing throw, and the catch then treats the ad as never played.
		try
		{
			// we are just trying to set the value here
			lastSavedTime = timerHashMap.get(lastPlayedVideoAd);
			Log.i("Utils$playVideoAd", "lastSavedTime " + lastSavedTime);

		}
		catch (NullPointerException npe)
		{
			Log.e("UTILS ERROR", "lastSavedTime " + lastSavedTime);
			lastSavedTime = 0;

		}

		/*
		 * RULES TO SHOW VIDEO AD: if the last saved time is within 3 minutes or the reset flag is not set, cancel the event. Otherwise
		 * launch the video and reset the resetInterstitialAdTimer flag to false. Also launch when no time was saved yet.
		 */
		if (((current - lastSavedTime) > (3 * 1000 * 60) && DCvDollars.resetInterstitialAdTimer) || lastSavedTime == 0)
		{
			// Reached on the first call, or once more than 180000 ms have passed and the reset
			// flag is set.
			Log.i("Utils$playVideoAd", "re writeing hashmap ");
			DCvDollars.resetInterstitialAdTimer = false;
			status = true;
			// update the time
			timerHashMap.put(lastPlayedVideoAd, System.currentTimeMillis());
		}
		else
		{
			status = false;

		}

		return status;
	}

	/**
	 * @return un angulo [0..360)
	 */
	public static int randomAngle()
	{
		return nextInt(360);
	}

	/**
	 * Checks whether the AdMarvel view can be refreshed
	 * 
	 */
	public static boolean refreshAdMarvelView()
	{
		long lastSavedTime = 0;
		boolean status = false;
		long current = System.currentTimeMillis();

		// get the last refresh time from hash map

		try
		{
			// we are just trying to set the value here
			lastSavedTime = timerHashMapAd.get(lastRefresh);

		}
		catch (NullPointerException npe)
		{
			Log.e("UTILS ERROR", "lastSavedTime " + lastSavedTime);
			lastSavedTime = 0;

		}

		/*
		 * RULES TO REFRESH AD (if last saved time is within 30 seconds is cancel the event. otherwise, refresh ad) return true or false as an indicator to refresh the add as boolean
		 */

		final int TIME_DELTA = 1000 * 30;

		// True on the first call or after more than 30000 ms. Each true result restarts the
		// window.
		if ((current - lastSavedTime) > TIME_DELTA || lastSavedTime == 0)
		{
			status = true;

			// update the time
			timerHashMapAd.put(lastRefresh, System.currentTimeMillis());
		}
		return status;
	}

	/**
	 * @param data
	 */
	public static void shuffle(int[] data)
	{
		// Makes 2*len random swaps. An empty array skips the loop, so nextInt(0) is never called.
		int len = data.length;
		// La longitud de barajado sera el doble del array para asegurarnos del
		// random
		int shuffleLen = len * 2;
		for (int j = 0; j < shuffleLen; j++)
		{
			int i1 = nextInt(len);
			int i2 = nextInt(len);
			int temp = data[i1];
			data[i1] = data[i2];
			data[i2] = temp;
		}
	}

	/**
	 * Square root approximation based on a square root lookup table
	 *
	 * @param square
	 *            : number to be sqrt rooted
	 * @return : square root of number specified
	 */
	public static final int sqrt(int square)
	{
		int value;
		// Negative input returns 1 instead of a root.
		if (square < 0)
		{
			value = 1;
		}
		else
		{
			// Builds all math tables lazily if they are not there yet.
			if (Utils.sm_sqqTable == null)
			{
				initMath();
			}
			short sq[] = Utils.sm_sqqTable;
			// Below 2^16 the input is shifted into table range and the entry rescaled. For example
			// 100 reads sq[100]=160 and gives 160>>4=10.
			if (square < (1 << 16))
			{
				if (square < (1 << 8))
				{
					value = sq[square] >> 4;
				}
				else if (square < (1 << 12))
				{
					if (square < (1 << 10))
					{
						value = (sq[square >> 2] >> 3) + 1;
					}
					else
					{
						value = (sq[square >> 4] >> 2) + 1;
					}
				}
				else
				{
					if (square < (1 << 14))
					{
						value = (sq[square >> 6] >> 1) + 1;
					}
					else
					{
						value = sq[square >> 8] + 1;
					}
				}
				if ((value * value) > square)
				{
					value--;
				}
			}
			else
			{
				// Larger inputs start from a table estimate and refine it with Newton steps, two
				// of them above 2^24. The final check lowers an overshoot by one.
				int a0;
				if (square < (1 << 24))
				{

					if (square < (1 << 20))
					{
						if (square < (1 << 18))
						{
							a0 = sq[square >> 10] << 1;
						}
						else
						{
							a0 = sq[square >> 12] << 2;
						}
					}
					else
					{
						if (square < (1 << 22))
						{
							a0 = sq[square >> 14] << 3;
						}
						else
						{
							a0 = sq[square >> 16] << 4;
						}
					}
					value = (a0 + (1) + (square / a0)) >> 1;
					if ((value * value) > square)
					{
						value--;
					}
				}
				else
				{
					if (square < (1 << 28))
					{
						if (square < (1 << 26))
						{
							a0 = sq[square >> 18] << 5;
						}
						else
						{
							a0 = sq[square >> 20] << 6;
						}
					}
					else
					{
						if (square < (1 << 30))
						{
							a0 = sq[square >> 22] << 7;
						}
						else
						{
							a0 = sq[square >> 24] << 8;
						}
					}
					int a1 = (a0 + (1) + (square / a0)) >> 1;
					int a2 = a1 + 1;
					value = (a2 + (square / a1)) >> 1;
					if ((value * value) > square)
					{
						value--;
					}
				}
			}
		}
		return (value);
	}

	/**
	 * Test appoximation
	 * 
	 * angle 0 <= angle < 360
	 */
	public static void testGetAngle(int x, int y)
	{
		System.out.println("angle(" + x + ", " + y + ") = " + getAngle(x, y));
	}

	/**
	 * Test appoximation
	 * 
	 * angle in degrees
	 */
	public static void testTrig(int angle)
	{
		System.out.println("----------------------------------------");
		System.out.println("angle = " + angle);
		System.out.println("cos() = " + getCos(angle) + ", (accuracy)cos() = " + (getCos(angle) * 1000 >> 8));
		System.out.println("sin() = " + getSin(angle) + ", (accuracy)sin() = " + (getSin(angle) * 1000 >> 8));
	}

}
