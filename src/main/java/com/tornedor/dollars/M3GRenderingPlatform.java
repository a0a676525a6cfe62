package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * IRenderingPlatform backed by M3G. Drawing parameters live in a State that pushParameters and
 * popParameters save and restore.
 */
public class M3GRenderingPlatform implements IRenderingPlatform
{
	/**
	 * Snapshot of the drawing parameters. copy() takes every field; the Graphics reference is
	 * shared, not duplicated.
	 */
	class State
	{
		public Graphics						context				= null;
		public int							pivotX				= 0;
		public int							pivotY				= 0;
		public int							scaleX				= 1;
		public int							scaleY				= 1;
		public int							rotation			= 0;
		public int							color				= 0xFFFFFFFF;
		public int							transparentColorKey	= 0;
		public int							colorModification	= 0;
		public int							renderMode			= 0;
		public int							filterMode			= 0;
		public int							blurWidth			= 0;
		public int							blurHeight			= 0;
		
		public void copy(State state)
		{
			this.context = state.context;
			this.pivotX = state.pivotX;
			this.pivotY = state.pivotY;
			this.scaleX = state.scaleX;
			this.scaleY = state.scaleY;
			this.rotation = state.rotation;
			this.color = state.color;
			this.transparentColorKey = state.transparentColorKey;
			this.colorModification = state.colorModification;
			this.renderMode = state.renderMode;
			this.filterMode = state.filterMode;
			this.blurWidth = state.blurWidth;
			this.blurHeight = state.blurHeight;
		}
	}
	
	private static final int						STACK_SIZE		= 32;
	
	public static final float						TEXTURE_DOWNSCALE		= 0.000244140625f;				// 1/4096 Texture downscale
	public static final float						TEXTURE_MAX_SIZE		= 8;							// Max color value, which scale with 32768      - 32768/4096
	public static final float						TEXTURE_UPSCALE			= 4096;							// Texture upscaling factor
	public static final int							M3G_MAX_SHORT			= 32768;						// short/32768 gives the 0 to 1 range
	
	private static IRenderingPlatform				sm_renderingPlatform	= null;
	
	public static IRenderingPlatform getRenderingPlatform()
	{
		return null;
	}
	
	private Graphics						defaultContext;
	private Graphics						currentContext;
	
	/** The mesh of a 3D triangle, in the form {x1, y1, z1, x2, y2, z2, ...}. */
	private short[]							triangleMesh	= new short[3 * 3];
	/** The mesh of a 3D quadrilateral, in the form {x1, y1, z1, x2, y2, z2, ...}. */
	private short[]							quadMesh		= new short[3 * 4];
	private short[]							quadTexCoordinates = new short[2 * 4]; 
	private Camera							camera;
	private VertexBuffer					vertexBuffer;
	private IndexBuffer						triangleIndexArray;
	private VertexArray						triangleVertexArray;
	private IndexBuffer						rectIndexArray;
	private VertexArray						rectVertexArray;
	private IndexBuffer						quadIndexArray;
	private VertexArray						quadVertexArray;
	private VertexArray						quadTexArray;
	private Graphics3D						graphics3d;
	private Transform						imageTransform;
	private Appearance						appearance;
	private CompositingMode					compositingmode;
	private PolygonMode						polygonmode;
	/**
	 * Slot 0 is the base state, so at most 31 pushes nest. Every entry must be non-null before the
	 * first push. On overflow or underflow only a warning is printed and the current state stays,
	 * so unbalanced pushes and pops carry on silently.
	 */
	private State[]							stack			= createStack();
	private int								stack_index		= 0;
	private State							state			= stack[0];
	private boolean							drawingBlurredImage	= false;

	private int clipX , clipY , clipWidth , clipHeight;

	private State[] createStack()
	{
		State[] states = new State[STACK_SIZE];
		for (int i = 0; i < STACK_SIZE; i++)
			states[i] = new State();
		return states;
	}
	
	/**
	 * Applies a clipping transformation to the viewport and image transform for <code>Image.draw()</code> calls.
	 * 
	 * @param g3d
	 *            the <code>Graphics3D</code> object to change, must not be <code>null</code>.
	 * @param imageTransform
	 *            the <code>Transform</code> object to change, must not be <code>null</code>.
	 */
	private void applyClipping(final Graphics3D g3d, final Transform imageTransform)
	{
		// A clip is used only with a non-negative origin and a size of at least 1x1; anything else
		// gets the full-screen viewport. The scale is integer: a 480-wide screen gives 2 for a
		// clip width of 240, but 1 for 300.
		if ((clipX >= 0) && (clipY >= 0) && (clipWidth >= 1) && (clipHeight >= 1))
		{
			int xScale = Toolkit.getScreenWidth();
			int yScale = Toolkit.getScreenHeight();
			imageTransform.postScale(xScale / clipWidth, yScale / clipHeight, 1);
			imageTransform.postTranslate(-clipX, -clipY, 0);
			g3d.setViewport(clipX, clipY, clipWidth, clipHeight);
		}
		else
		{
			unapplyClipping(g3d);
		}
	}

	/**
	 * Binds the 3D graphics to use the target {@link Graphics} context and sets the 3D camera for parallel projection.
	 * 
	 * @param context
	 *            the {@link Graphics} to bind, must not be <code>null</code>.
	 */
	private void bindContext(final Graphics context)
	{
		// Any bound target is released first. A null context therefore leaves nothing bound.
		if (isContextBound())
		{
			unboundContext();
		}
		if (context != null)
		{
			// Uses a 64x64 projection while the screen size is still 0.
			if(Toolkit.getScreenWidth()>0 && Toolkit.getScreenHeight()>0)
			setCameraProjection(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			else
			setCameraProjection(64, 64);
			graphics3d.bindTarget(context);
			currentContext = context;
		}
	}

	/**
	 * Binds the 3D graphics to use the default context and then calls {@link #resetToDefaultContext()}.
	 */
	private void bindDefaultContext()
	{
		bindContext(defaultContext);
		resetToDefaultContext();
	}

	/**
	 * Sets the default color of the {@link VertexBuffer} to the unmodified current color.
	 */
	private void disableModifiedColor()
	{
		vertexBuffer.setDefaultColor(state.color);
	}

	/**
	 * Checks if there is a context is bound.
	 * 
	 * @return <code>true</code> if there is a context is bound, <code>false</code> otherwise.
	 */
	private boolean isContextBound()
	{
		return currentContext != null;
	}

	/**
	 * Sets a 2D inversion matrix.
	 * 
	 * @param matrix
	 *            the matrix to use, must not be <code>null</code>.
	 */
	private void orientMatrix(final Transform matrix)
	{
		// Moves the origin to the screen centre, then flips y so it points up. On a 480x320
		// screen, (0,0) maps to (-240,160).
		matrix.postScale(1, -1, 1);
		matrix.postTranslate(-(Toolkit.getScreenWidth() / 2), -(Toolkit.getScreenHeight() / 2), 0);
	}

	/**
	 * Sets a parallel projection for a viewport of the given dimensions.
	 * 
	 * @param width
	 *            the width of the viewport, in pixels.
	 * @param height
	 *            the height of the viewport, in pixels.
	 */
	private void setCameraProjection(final int width, final int height)
	{
		if ((height > 0) && (width > 0))
		{
			float aspectRatio = width / (float) height;
			if (aspectRatio < 0)
			{
				aspectRatio = -aspectRatio;
			}
			// In a parallel projection the field of view is the view height, so one unit spans one
			// pixel.
			camera.setParallel(height, aspectRatio, 0.0f, 2.0f);
		}
	}

	/**
	 * Set the combined color of the <code>color</code> and <code>colorModification</code> in the {@link VertexBuffer} to be used for all image data.
	 */
	private void setModifiedColor()
	{
		// 0xFF808080 means no modification, and the buffer colour is then left as it was. Each
		// channel becomes a delta (c-128)*2 in the range -256..254, is added to the current colour
		// and is clamped to 0..255. Alpha is the product of both alphas divided by 256, with 255
		// counted as 256 so full alpha is kept. Colour 0xFF4080C0 with modification 0xFFA08060
		// gives 0xFF808080.
		int currentColor = 0x00000000;
		// whether color modification is disabled
		int newColor = state.colorModification;
		if (newColor != 0xFF808080)
		{
			int alpha, red, green, blue;
			currentColor = state.color;
			red = newColor & 0x00FF0000;
			green = newColor & 0x0000FF00;
			blue = newColor & 0x000000FF;
			// color modification to range -128 to 127 then multiply by 2
			red = ((red - 8388608) >> 15) << 16;
			green = ((green - 32768) >> 7) << 8;
			blue = (blue - 128) << 1;
			alpha = newColor >> 24;
			alpha = alpha & 0x000000FF;
			currentColor = currentColor >> 24;
			currentColor = currentColor & 0x000000FF;
			if (alpha == 255)
			{
				alpha = 256;
			}
			currentColor = currentColor * alpha;
			currentColor = currentColor >> 8;
			alpha = currentColor << 24;
			// a full positive modification of 254 counts as 255
			if (red == 0xFE0000)
			{
				red = 0xFF0000;
			}
			if (green == 0x00FE00)
			{
				green = 0x00FF00;
			}
			if (blue == 0x000000FE)
			{
				blue = 0x000000FF;
			}
			newColor = state.color;
			red += (newColor & 0x00FF0000);
			green += (newColor & 0x0000FF00);
			blue += (newColor & 0x000000FF);
			// clamp to 0-255 range
			if (red < 0)
			{
				red = 0;
			}
			if (green < 0)
			{
				green = 0;
			}
			if (blue < 0)
			{
				blue = 0;
			}
			if (red > 0x00FF0000)
			{
				red = 0x00FF0000;
			}
			if (green > 0x0000FF00)
			{
				green = 0x0000FF00;
			}
			if (blue > 0x000000FF)
			{
				blue = 0x000000FF;
			}
			currentColor = alpha | red | green | blue;
			vertexBuffer.setDefaultColor(currentColor);
		}
	}

	/**
	 * Resets the <code>Graphics3D</code> viewport to the whole screen.
	 */
	private void unapplyClipping(final Graphics3D g3d)
	{
		int width = Toolkit.getScreenWidth();
		int height = Toolkit.getScreenHeight();
		g3d.setViewport(0, 0, width, height);
	}

	/**
	 * Releases the renderer target.
	 */
	private void unboundContext()
	{
		graphics3d.releaseTarget();
		currentContext = null;
	}

	public void beginRenderingFrame(final Graphics g)
	{
	}

	/**
	 * Intersects the request with the current clip. With no overlap, the clip becomes 0x0 at the
	 * current origin. Current 0,0,100,100 with request 50,50,100,100 gives 50,50,50,50.
	 */
	public void clipRect(int clipX, int clipY, int clipWidth, int clipHeight)
	{
		int currentClipX = this.getClipX();
		int currentClipY = this.getClipY();
		int currentClipWidth = this.getClipWidth();
		int currentClipHeight = this.getClipHeight();
		if (((clipX + clipWidth) <= currentClipX) || ((clipY + clipHeight) <= currentClipY) || (clipX >= (currentClipX + currentClipWidth)) || (clipY >= (currentClipY + currentClipHeight)))
		{
			setClip(currentClipX, currentClipY, 0, 0);
		}
		else
		{
			int maxX = ((clipX + clipWidth) > (currentClipX + currentClipWidth)) ? currentClipX + currentClipWidth : clipX + clipWidth;
			if (clipX < currentClipX)
			{
				clipX = currentClipX;
			}
			int maxY = ((clipY + clipHeight) > (currentClipY + currentClipHeight)) ? currentClipY + currentClipHeight : clipY + clipHeight;
			if (clipY < currentClipY)
			{
				clipY = currentClipY;
			}
			this.setClip(clipX, clipY, maxX - clipX, maxY - clipY);
		}
	}

	public void continueRenderingFrame()
	{
	}

	/**
	 * Resets scale, rotation, blur, render mode and filters, and sets colour modification back to
	 * neutral. Colour, pivot and clip stay as they are.
	 */
	public void disableAllEffects()
	{
		state.scaleX = 1024;
		state.scaleY = 1024;
		state.colorModification = 0xFF808080;
		state.rotation = 0;
		
		// Blur
		state.blurWidth = 0;
		state.blurHeight = 0;
		setRenderMode(0);
		setFilters(0);
	}

	public void drawImage(TorneDorImage image, int x, int y, int width, int height)
	{
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		// TODO 3d draw line
		System.out.println("TODO drawLine!");
	}

	public void drawRect(int x, int y, int width, int height)
	{
		this.drawLine(x, y, x + width, y);
		this.drawLine(x, y + height, x + width, y + height);
		this.drawLine(x, y, x, y + height);
		this.drawLine(x + width, y, x + width, y + height);

	}

	public void endRenderingFrame()
	{
	}

	public void fillBezier(int[] points, int offset, int count)
	{
		// TODO 3d fillBezier
		System.out.println("TODO fillBezier!");
	}

	public void fillEllipse(int x, int y, int width, int height)
	{
		// TODO 3d fillEllipse
		System.out.println("TODO fillEllipse!");
	}

	public void fillPolygon(int[] points, int offset, int count)
	{
		// TODO 3d fillPolygon
		System.out.println("TODO fillPolygon!");
	}

	public void fillRect(int x, int y, int width, int height)
	{
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
	{

	}

	public int getBlurHeight()
	{
		return state.blurHeight;
	}

	public int getBlurWidth()
	{
		return state.blurWidth;
	}

	public int getClipHeight()
	{
		return this.clipHeight;
	}

	public int getClipWidth()
	{
		return this.clipWidth;
	}

	public int getClipX()
	{
		return this.clipX;
	}

	public int getClipY()
	{
		return this.clipY;
	}

	public int getColor()
	{
		return state.color;
	}

	public int getColorModification()
	{
		return state.colorModification;
	}

	public int getFilters()
	{
		return state.filterMode;
	}

	public Graphics getGraphicsContext()
	{
		return state.context;
	}

	public int getPivotX()
	{
		return state.pivotX;
	}

	public int getPivotY()
	{
		return state.pivotY;
	}

	public int getRenderMode()
	{
		return state.renderMode;
	}

	public int getRotation()
	{
		return state.rotation;
	}

	public int getScaleHeight()
	{
		return state.scaleY;
	}

	public int getScaleWidth()
	{
		return state.scaleX;
	}

	public boolean isFilterEnabled(int filter)
	{
		return (state.filterMode & filter) != 0;
	}

	public boolean isFrameUpToDate(TorneDorImage image)
	{
		return false;
	}

	public void makeImageTransparent(TorneDorImage image, int color, int alpha)
	{
		System.out.println("TODO! M3G platform makeImageTransparent");

	}

	public void platformBeginFrame(final Graphics g)
	{
	}

	public void platformEndFrame()
	{
	}

	public void popParameters()
	{
		if (stack_index - 1 < 0)
			System.err.println("M3GRenderingPlattform ParameterStack out of bounds warning!");
		else
		{
			stack_index--;
			state = stack[stack_index];
		}
	}

	public void pushParameters()
	{
		if (stack_index + 1 >= STACK_SIZE)
			System.err.println("M3GRenderingPlattform ParameterStack out of bounds warning!");
		else
		{
			stack_index++;
			stack[stack_index].copy(state);
			state = stack[stack_index];
		}
	}

	public void resetToDefaultContext()
	{
	}

	public void setBlur(int blurWidth, int blurHeight)
	{
		state.blurWidth = blurWidth;
		state.blurHeight = blurHeight;

	}

	public void setClip(int x, int y, int width, int height)
	{
		this.clipWidth = width;
		this.clipHeight = height;
		this.clipX = x;
		this.clipY = y;
	}

	public void setColor(int color)
	{
		// here default alpha is set to 255
		color |= 0xFF000000;
		this.setColorARGB(color);

	}

	public void setColor(int alpha, int red, int green, int blue)
	{
		// Each channel is cut to 8 bits before packing, so values over 255 wrap.
		alpha &= 0x000000FF;
		red &= 0x000000FF;
		green &= 0x000000FF;
		blue &= 0x000000FF;
		int argb = (alpha << 24) | (red << 16) | (green << 8) | blue;
		this.setColorARGB(argb);
	}

	public void setColorARGB(int color)
	{
		state.color = color;

	}

	public void setColorKey(int colorKey)
	{
		state.transparentColorKey = colorKey;

	}

	public void setColorModification(int colorModification)
	{
		state.colorModification = colorModification;
	}

	/**
	 * The input is a delta of -255..255. +64 is stored as 0xA0 (160), which setModifiedColor
	 * doubles back to +64. -255 is stored as 0 and decodes to -256.
	 */
	public void setColorModification(int alpha, int red, int green, int blue)
	{
		// here a change of -255 to 255 is moved to 0 to 255, centred on 128
		red = (red >> 1) + 128;
		green = (green >> 1) + 128;
		blue = (blue >> 1) + 128;
		// here we bitmasks to make sure all valeues never tipp over 255
		red &= 0x000000FF;
		green &= 0x000000FF;
		blue &= 0x000000FF;
		alpha &= 0x000000FF;
		red <<= 16;
		green <<= 8;
		alpha <<= 24;
		int argb = alpha | red | green | blue;
		this.setColorModification(argb);
	}

	/**
	 * Filters are bit flags; other bits are kept.
	 */
	public void setFiltering(int filter, boolean enabled)
	{
		if (enabled)
			state.filterMode |= filter;
		else
			state.filterMode &= ~filter;

	}

	public void setFilters(int filters)
	{
		state.filterMode = filters;

	}

	public void setGraphicsContext(TorneDorImage image)
	{
		System.out.println("Render to Image not supported.");
	}

	public void setGraphicsContext(Graphics g)
	{
		// Ignores null and the context that is already bound, so repeated calls do not rebind.
		if (g == null || (g == currentContext))
			return;
		bindContext(g);
	}

	public void setPivot(int x, int y)
	{
		state.pivotX= x;
		state.pivotY = y;
	}

	public void setRenderMode(int renderMode)
	{
		state.renderMode = renderMode;

	}

	public void setRotation(int rotation)
	{
		state.rotation = rotation;
	}

	public void setScale(int scaleX, int scaleY)
	{
		state.scaleX = scaleX;
		state.scaleY = scaleY;
	}

}
