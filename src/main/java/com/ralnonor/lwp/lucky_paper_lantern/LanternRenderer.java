/*
 * Draws a wallpaper scene of a lamp with a word texture, a glow and a layered background, and
 * keeps it in step with stored preferences that are reread on every frame. onSurfaceCreated
 * records the first renderer as the static instance. onSurfaceChanged creates or recreates the
 * graphics field and lets that instance build its scene. onDrawFrame builds the scene if it is
 * still missing, then runs loadPreferences, updateScene, updateSpin and drawScene in that order.
 * Two SpringFilter objects smooth the lamp spin and the horizontal sway; the sway target comes
 * from setOffset or from the automatic sway.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;

import com.a.a.ac;
import com.a.a.ae;
import com.a.a.ag;
import com.a.a.ao;
import com.a.a.ap;
import com.a.a.aq;
import com.a.a.ar;
import com.a.a.at;
import com.a.a.ax;
import com.a.a.f;
import com.a.a.i;
import com.a.a.k;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.m;

public class LanternRenderer implements m
{
	private ag background = null;
	private ag lamp = null;
	private ag lampPivot = null;
	private ag word = null;
	private String wordName = "";
	private String lampShape = "";
	private String backgroundName = "";
	private String scrollMode = "";
	private ag[] sublayers = null;
	private ag cameraAnchor = null;
	private ag cameraUpAnchor = null;
	private ag scenePivot = null;
	private LampGlow glow;
	/**
	 * Packed as 0xRRGGBB and equal to the default of the lampColor preference, so a first load
	 * with no stored color does not count as a change.
	 */
	private int lampColor = 0xFF4A03;
	private boolean randomColor = false;
	private boolean randomWriting = false;
	/**
	 * Target fed to swaySpring on each frame; setOffset sets it from the page offset, updateSway
	 * sets it from the automatic sway, and it is forced to 0 when scrollMode is off.
	 */
	private float scrollTarget;
	private Random random = new Random();
	
	private int surfaceWidth;
	private int surfaceHeight;

	private boolean rotating = true;

	private k graphics = null;
	

	// Calculate the angular change per step, depending on the number of steps
	// per whole rotation (currently 360).
	private float pi = (float) Math.PI;
	private float angleStep = 2.0f*pi/360; 

	// Camera setting per orientation (portrait, landscape)
	private float portraitDistance = 0.8f;
	/**
	 * updateScene passes one of these two to camera.a on each frame, chosen by the current
	 * configuration orientation.
	 */
	private float landscapeDistance = 1.4f;

	// Spinner state
	private float[] spinAngle = { 1.0f };
	/**
	 * Phase of the automatic sway, bounced between about 0 and 1 by updateSway; 0.5 maps to a
	 * scrollTarget of 0.
	 */
	private float sway = 0.5f;
	/**
	 * Set once this renderer has built its scene in onSurfaceChanged, so later surface changes
	 * keep the existing scene.
	 */
	private boolean started=false;
	/**
	 * Turned on when setOffset gets an xOffsetStep of 0, and off again when a non-zero step
	 * arrives with scrolling enabled.
	 */
	private boolean autoSway=false;
	private boolean swayRising=true;
	

	// Clear color
	private ap clearColor = new ap(255, 255, 255);
	/**
	 * Recomputed from lampColor by applyColor; the value here is only the starting one.
	 */
	private ap lightColor = new ap(230, 170, 150);

	// 3D scene objects
	private ar backgroundTex = null;
	private ar lampTex = null;
	private ar wordTex = null;
	private ar sublayerTex = null;
	private ar glowTex = null;
	/**
	 * Textures are stored here by name, and objects refer to them through those names (lamp_tex,
	 * word_tex, background_tex, sublayer_tex).
	 */
	private at textures = at.a();
	private ax scene = null;
	private f camera = null;

	// Filters
	private SpringFilter spinSpring = new SpringFilter(new float[1]);
	/**
	 * Each spring owns a one-element array holding its current value; filter moves that value
	 * toward the array it is given and returns the same array.
	 */
	private SpringFilter swaySpring = new SpringFilter(new float[1]);
	private int orientation;
	private Context context;
	/**
	 * Static, so it outlives a single engine. The first renderer whose surface is created is stored
	 * here until it is released, and only that one builds its scene in onSurfaceChanged.
	 */
	private static LanternRenderer instance=null;
	private Resources res;
		
	/**
	 * Only keeps the context and its resources; scene objects are made later, from the surface and
	 * frame callbacks. The static settings on i are shared by every renderer.
	 */
	public LanternRenderer(Context context) {
		this.context = context;
		res = context.getResources();
		
		i.y = .001f;
		i.D = true;
		i.u = 1000f;
		i.m = 0;
	}
	

	/**
	 * Drops the alpha byte: for example, 0xFF4A03 gives red 255, green 74 and blue 3.
	 */
	private ap rgbColor(int colorValue) {
		int r = Color.red(colorValue);
		int g = Color.green(colorValue);
		int b = Color.blue(colorValue);
		
		return(new ap(r,g,b));
	}

	/**
	 * Needs the word object to exist, so it loads the lamp first if none is loaded. It then draws
	 * an index with nextInt(20), maps that index to a word name and reloads the word texture.
	 */
	private void pickRandomWord(){
		if (word==null){
			loadLamp();
		}
		int which=random.nextInt(20);
		Log.v("which", String.valueOf(which));
		if (which==0){ wordName="beef"; }
		else if (which==1){ 	wordName="blessThisCellPhone"; 	}
		else if (which==2){ 	wordName="blessing"; 	}
		else if (which==3){ 	wordName="chicken"; 	}
		else if (which==4){ 	wordName="china"; 	}
		else if (which==5){ 	wordName="conquerFear"; 	}
		else if (which==6){ 	wordName="courage";		    }
		else if (which==7){ 	wordName="doubleHappiness";	   }
		else if (which==8){ 	wordName="eternity"; 	}
		else if (which==9){ 	wordName="female"; 	}
		else if (which==10){ 	wordName="japan"; 	}
		else if (which==11){ 	wordName="knife"; 	}
		else if (which==12){ 	wordName="lambMeat"; 	}
		else if (which==13){ 	wordName="lantern";		    }
		else if (which==14){ 	wordName="love";	   }
		else if (which==15){ 	wordName="male"; 	}
		else if (which==16){ 	wordName="peaceLamp"; 	}
		else if (which==17){ 	wordName="pork"; 	}
		else if (which==18){ 	wordName="sword"; 	}
		else if (which==19){ 	wordName="temple";		    }
		else if (which==20){ 	wordName="thorLogo";	   }
		
		loadWordTexture();
	}

	/**
	 * Only the spring rate and damping of the sway change. With "off", the target is zeroed and
	 * the earlier spring settings stay; an unknown mode changes nothing.
	 */
	private void applyScrollMode(){
		if (scrollMode.equals("off")){
			scrollTarget=0.0f;
		} else if(scrollMode.equals("slow")){
			swaySpring.setRate(0.005f);
			swaySpring.setDamping(0.93f);
		} else if (scrollMode.equals("normal")){
			swaySpring.setRate(0.07f);
			swaySpring.setDamping(0.80f);
		} else if (scrollMode.equals("snappy")){
			swaySpring.setRate(0.50f);
			swaySpring.setDamping(0.5f);
		}
	}
	
	/**
	 * Needs scene and background from initStage. The previous sublayers go to scene.a before the
	 * array is replaced. Both textures are cached under fixed names, so background and sublayers
	 * pick up the new images by name. The closing applyColor needs the lamp and glow from
	 * loadLamp, which loadPreferences runs first.
	 */
	private void loadBackground(){
		if (sublayers!=null){
			for(int i=0; i<sublayers.length; i++){
				scene.a(sublayers[i]);
			}
		}
	
		if (backgroundName.equals("villageStreet")){
			backgroundTex=new ar(res.openRawResource(R.raw.tex_village_street_background), true);
			sublayerTex=new ar(res.openRawResource(R.raw.tex_village_street_sublayer), true);
			sublayers = ac.a(res.openRawResource(R.raw.obj_village_street_sublayer), 1.0f);

		} else if (backgroundName.equals("bambooForest")){
			backgroundTex=new ar(res.openRawResource(R.raw.tex_bamboo_forest_background), true);
			sublayerTex=new ar(res.openRawResource(R.raw.tex_bamboo_forest_sublayer), true);
			sublayers = ac.a(res.openRawResource(R.raw.obj_bamboo_forest_sublayer), 1.0f);
		} else if (backgroundName.equals("floatingLamps")){
			backgroundTex=new ar(res.openRawResource(R.raw.tex_floating_lamps_background), true);
			sublayerTex=new ar(res.openRawResource(R.raw.tex_floating_lamps_sublayer), true);
			sublayers = ac.a(res.openRawResource(R.raw.obj_bamboo_forest_sublayer), 1.0f);
		} else if (backgroundName.equals("solidBlack")){
			backgroundTex=new ar(res.openRawResource(R.raw.tex_black_background), true);
			sublayerTex=new ar(res.openRawResource(R.raw.tex_black_background), true);
			sublayers = new ag[] {ao.a(1, 0.0f)};
		} else if (backgroundName.equals("solidWhite")){
			backgroundTex=new ar(res.openRawResource(R.raw.tex_white_background), true);
			sublayerTex=new ar(res.openRawResource(R.raw.tex_white_background), true);
			sublayers = new ag[] {ao.a(1, 0.0f)};
		}
		
		cacheTexture("sublayer_tex", sublayerTex, true);
		
		cacheTexture("background_tex", backgroundTex, true);
		background.b("background_tex");
		for(int i=0; i<sublayers.length; i++){
			sublayers[i].b("sublayer_tex");
			sublayers[i].a(1);
			sublayers[i].b(1000);
				scene.b(sublayers[i]);
		}
	
		applyColor();
	}
	
	/**
	 * Needs the word object from loadLamp. For a name not listed, wordTex keeps its previous
	 * texture, and that texture is cached again under word_tex with replace set.
	 */
	private void loadWordTexture(){
		if (wordName.equals("beef")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_beef), true); }
		else if (wordName.equals("blessThisCellPhone")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_bless_this_cell_phone), true);}
		else if (wordName.equals("blessing")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_blessing), true);}
		else if (wordName.equals("chicken")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_chicken), true);}
		else if (wordName.equals("china")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_china), true);}
		else if (wordName.equals("conquerFear")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_conquer_fear), true);}
		else if (wordName.equals("courage")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_courage), true);}
		else if (wordName.equals("doubleHappiness")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_double_happiness), true);}
		else if (wordName.equals("eternity")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_eternity), true);}
		else if (wordName.equals("female")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_female), true);}
		else if (wordName.equals("japan")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_japan), true);}
		else if (wordName.equals("knife")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_knife), true);}
		else if (wordName.equals("lambMeat")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_lamb_meat), true);}
		else if (wordName.equals("lantern")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_lantern), true);}
		else if (wordName.equals("love")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_love), true);}
		else if (wordName.equals("male")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_male), true);}
		else if (wordName.equals("peaceLamp")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_peace_lamp), true);}
		else if (wordName.equals("pork")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_pork), true);}
		else if (wordName.equals("sword")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_sword), true);}
		else if (wordName.equals("temple")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_temple), true);}		
		else if (wordName.equals("thorLogo")){ wordTex = new ar(res.openRawResource(R.raw.tex_word_thor_logo), true);}		
		
		if (wordTex != null) {
			wordTex.c();
			cacheTexture("word_tex", wordTex, true);	
			word.b("word_tex");
		}
	}
	
	/**
	 * Rebuilds the lamp, the word and the glow for lampShape, then reapplies the word texture and
	 * the color. The lamp offset set here is the exact negation of the lampPivot offset in
	 * initStage: (-0.33952, 3.4, -4.1) against (0.33952, -3.4, 4.1). The objects are linked
	 * through b as lampPivot, then lamp, then word.
	 */
	private void loadLamp(){
		// Remove existing lamp and word if present.
		if (lamp != null){
			scene.a(lamp);
			scene.a(word);
		}
		
		if (lampShape.equals("cylinder")){			
			lampTex = new ar(res.openRawResource(R.raw.tex_cylinder_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_cylinder_lamp), 1.0f)[0];
			word = ac.a(res.openRawResource(R.raw.obj_cylinder_word), 1.0f)[0];
			glowTex = new ar(res.openRawResource(R.raw.tex_cylinder_glow), true);			
		}
		else if (lampShape.equals("smallCylinder")){			
			lampTex = new ar(res.openRawResource(R.raw.tex_cylinder_small_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_cylinder_small_lamp), 1.0f)[0];
			word = ac.a(res.openRawResource(R.raw.obj_cylinder_small_word), 1.0f)[0];
			glowTex = new ar(res.openRawResource(R.raw.tex_cylinder_small_glow), true);			
		}
		else if (lampShape.equals("cube")) {
			lampTex = new ar(res.openRawResource(R.raw.tex_cube_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_cube_lamp), 1.0f)[0];
			word = ac.a(res.openRawResource(R.raw.obj_cube_word), 1.0f)[0];
			glowTex = new ar(res.openRawResource(R.raw.tex_cube_glow), true);
		} 		
		else if (lampShape.equals("sphere")) {
			lampTex = new ar(res.openRawResource(R.raw.tex_sphere_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_sphere_lamp), 1.0f)[0];
			word = ac.a(res.openRawResource(R.raw.obj_sphere_word), 1.0f)[0];
			glowTex = new ar(res.openRawResource(R.raw.tex_sphere_glow), true);
		} 
		else if (lampShape.equals("dragon")) {
			lampTex = new ar(res.openRawResource(R.raw.tex_dragon_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_dragon_lamp), 1.0f)[0];
			lamp.b(false);
			word = ao.a(1, 0.0f);
			glowTex = new ar(res.openRawResource(R.raw.tex_sphere_glow), true);
		} 
		else if (lampShape.equals("robot")) {
			lampTex = new ar(res.openRawResource(R.raw.tex_robot_lamp));
			lamp = ac.a(res.openRawResource(R.raw.obj_robot_lamp), 1.0f)[0];
			word = ac.a(res.openRawResource(R.raw.obj_robot_word), 1.0f)[0];
			glowTex = new ar(res.openRawResource(R.raw.tex_cylinder_glow), true);
		} 		cacheTexture("lamp_tex", lampTex, true);
		
		// Finish lamp setup.
		lamp.a(1);
		lamp.b("lamp_tex");
		lamp.b(lamp.u());
		
		lamp.a(-0.33952f, 3.4f, -4.1f);
		lamp.b(lampPivot);
		
		scene.b(lamp);
		
		word.a(1);
		word.b(1000);
		word.b(lamp);
	
		scene.b(word);
		
		// Create object for the lamp glow.
		float glowScale=0.7f;
		float glowAlpha=0.5f;
		float glowBloom=0.5f;
		int glowRes=64;
		// Takes the current graphics and surface size, so it must run after onSurfaceChanged; when
		// the surface changes later, onSurfaceChanged gives this glow the new graphics through
		// setGraphics.
		glow = new LampGlow(lamp, glowTex, glowScale, glowAlpha, glowBloom, glowRes, glowRes, graphics, 5000, new ap(255, 255, 255), surfaceWidth, surfaceHeight);

		loadWordTexture();
		applyColor();
	}
	
	/**
	 * Needs lamp and glow, so it can only run after loadLamp; sublayers may still be null before
	 * the first loadBackground. The glow color adds 30, 40 and 30 to the components read through
	 * e, g and f.
	 */
	private void applyColor(){
		lightColor=rgbColor(lampColor);
		ap glowColor=new ap(lightColor.e() + 30, lightColor.g() + 40, lightColor.f() + 30);
		
		lamp.a(lightColor);
		glow.setColor(glowColor);
		
		if (sublayers!=null){
			for (int i=0; i<sublayers.length; i++){
				sublayers[i].a(lightColor);
			}
		}
	}

	/**
	 * The sway moves 0.003 per frame and turns around just past 1 or 0, so one full cycle takes
	 * about 670 frames. scrollTarget = -(sway-0.5)*8 then spans roughly +4 to -4; for example,
	 * sway 1.0 gives -4.
	 */
	private void updateSway(){	
		if (swayRising){
			sway+=0.003f;
			if (sway>1) swayRising=false;
		}
		else {
			sway-=0.003f;
			if (sway<0) swayRising=true;
		}

		if (scrollMode.equals("off")) {
			scrollTarget = 0f;
		} else { 
			scrollTarget = -(sway-0.5f)*8f;
		
		}
	}
	
	/**
	 * On each frame spinSpring moves toward spinAngle, and its value times angleStep becomes the
	 * rotation given to lampPivot. Once the spring settles within 0.01 of its target, a new target
	 * in [-0.75, 0.75) is drawn; for example, nextFloat 0.9 gives (0.9-0.5)*1.5 = 0.6.
	 */
	private void updateSpin() {
		ae spinRotation = new ae();
		spinRotation.c(spinSpring.filter(spinAngle)[0] * angleStep);
		
		if (spinSpring.isSettled()) {
			spinAngle[0] = (random.nextFloat()-0.5f)*1.5f;
		}

		lampPivot.a(spinRotation);
	}
	
	/**
	 * Runs on every frame, so each block compares the stored value with the cached field and only
	 * does work when they differ. The cached strings start empty, so the first call loads the
	 * lamp, the word, the background and the scroll mode. The lamp must load first, because the
	 * word, background and color steps all use the lamp, word or glow.
	 */
	public void loadPreferences(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		String newWord=settings.getString("word", "japan");
		String newLampShape=settings.getString("lamp", "cylinder");
		String newBackground=settings.getString("background", "villageStreet");
		String newScrollMode=settings.getString("bgScroll", "normal");
		boolean newRandomWriting=settings.getBoolean("randomWriting", false);
		boolean newRandomColor=settings.getBoolean("randomColor", false);
		int prefColor=settings.getInt("lampColor", 0xFF4A03);
		
		if (!lampShape.equals(newLampShape)){
			lampShape=newLampShape;
			loadLamp();
		}
		
		if (randomWriting!=newRandomWriting){
			randomWriting=newRandomWriting;
			pickRandomWord();
			
			if (randomWriting==false){
				    // User just toggled from random to specific,
					// so reload the last word that was chosen randomly.
					loadWordTexture();
				}
		}
		
		// While random writing is on, the stored word is ignored and the random pick stays.
		if (!wordName.equals(newWord)){
			if (randomWriting==false){
			wordName=newWord;
			loadWordTexture();
			}
		}	
		
		if (!backgroundName.equals(newBackground)){
			backgroundName=newBackground;
			loadBackground();
		}

		// A new stored color is ignored while randomColor is on.
		if (lampColor!=prefColor){
			if (randomColor==false){
				lampColor=prefColor;
				applyColor();
			}
		}

		// Turning randomColor on or off draws a new color below 0xFFFFFF. After turning it off,
		// the check above applies the stored color on the next frame if it differs from the drawn
		// one.
		if (randomColor!=newRandomColor){
			randomColor=newRandomColor;
			lampColor=random.nextInt(0xFFFFFF);
			applyColor();
			
		}
		
			
		if (!scrollMode.equals(newScrollMode)){
			
			scrollMode = newScrollMode;
			applyScrollMode();
		}
	}

	/**
	 * An xOffsetStep of 0 switches to automatic sway from the centre. Otherwise the page offset
	 * sets the target: xOffset 0 gives +5, 0.5 gives 0 and 1 gives -5. With scrolling off,
	 * autoSway is left as it was.
	 */
	public void setOffset(float xOffset, float xOffsetStep) {
		if (xOffsetStep==0){
			sway=0.5f;
			autoSway = true;
		} else if (scrollMode.equals("off")) {
			scrollTarget = 0f;
		} else {
			scrollTarget = -(xOffset-.5f)*10f;
			autoSway = false;
		}
	}

	public void onTouch(MotionEvent e) {}
	
	/**
	 * A new name is added; for a name already present, the texture is replaced only when replace
	 * is true, and otherwise the old entry stays.
	 */
	public void cacheTexture(String name, ar tex, Boolean replace) {
		if (! textures.b(name)) {
			textures.a(name, tex);
		} else if (replace) {
			textures.b(name, tex);
		}
	}

	/**
	 * Must run before loadPreferences, which uses scene, background and lampPivot. A damping of
	 * 0.99 keeps more of the spin velocity on each step than the 0.9 default.
	 */
	public void initScene() {
		scene = new ax();
		scene.a(50, 50, 50);
		
		camera = scene.b();
		camera.b(new aq(0f, 0f, 2f));
		camera.a(0.1f, 10f);			

		spinSpring.setDamping(0.99f);

		initStage();
		
		com.a.a.a.b.a();
	}

	/**
	 * Needs scene from initScene. cameraAnchor and cameraUpAnchor are both passed to scenePivot,
	 * and updateScene reads them back through u() after it rotates scenePivot.
	 */
	public void initStage() {		
				background = ac.a(res.openRawResource(R.raw.obj_background), 1.0f)[0];
				background.a(1);
				background.a(new ap(255, 255, 255));
				scene.b(background);
				

		lampPivot = ag.a();
		lampPivot.a(0.33952f, -3.4f, 4.1f);
		
		cameraAnchor = ag.a();
		cameraAnchor.a(-0.33952f, 0.0f, -4.1f);
		
		cameraUpAnchor = ag.a();
		cameraUpAnchor.a(-0.33952f, 0.0f, 0.0f);

		scenePivot = ag.a();
		scenePivot.a(cameraAnchor);
		scenePivot.a(cameraUpAnchor);
	}

	/**
	 * scrollTarget passes through swaySpring, and the smoothed value times angleStep*10 becomes
	 * the rotation of scenePivot; for example, a value of 5 gives about 0.87 radians.
	 */
	public void updateScene() {
		orientation=context.getResources().getConfiguration().orientation;
		
		ae modelRotation = new ae();

		if (autoSway) updateSway();
		
		if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
			camera.a(landscapeDistance);
		} else {
			camera.a(portraitDistance);
		}
		
		if (rotating) {
			float[] x = { scrollTarget };
			x = swaySpring.filter(x);
			modelRotation.b(x[0] * angleStep * 10f);

			scenePivot.a(modelRotation);
			camera.c(cameraAnchor.u());
			camera.b(cameraUpAnchor.u());
		}
	}

	/**
	 * glow.draw runs after both scene calls and before graphics.f.
	 */
	public void drawScene() {
		graphics.a(clearColor);
		scene.a(graphics);
		scene.b(graphics);
		glow.draw();
		graphics.f();
	}

	public void release() {
		// Frees the frame buffer, as onSurfaceChanged frees an old one.
		if (graphics != null) {
			graphics.c();
		}
		// Clearing instance lets the next renderer whose surface is created become the one that
		// builds its scene in onSurfaceChanged.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * A renderer that is not the instance gets its scene here on its first frame, since
	 * onSurfaceChanged only builds the scene for the instance.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		if ( scene == null ) {
			initScene();
		}

		loadPreferences();	
		updateScene();
		updateSpin();
		drawScene();
	}

	/**
	 * On a repeat call, the old graphics is freed, a new one is made for the new size, and the
	 * existing glow is switched to it. The stored size is used by glows created later. A random
	 * word and a random color are drawn again on each surface change.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		boolean resetGlow = false;

		if (graphics != null ) {
			graphics.c();
			graphics = new k(gl, width, height);
			resetGlow = true;
		}
		surfaceWidth=width;
		surfaceHeight=height;
		
		if ( graphics == null ) {
			graphics = new k(gl, width, height);
		}

		if ( this == instance ) {
			if ( !started ) {
				initScene();
				started = true;
			}
		}
		if ( resetGlow ) {
			glow.setGraphics(graphics);
		}
		if (randomWriting){
			pickRandomWord();
		}
		if (randomColor){			lampColor=random.nextInt(0xFFFFFF);
			
			applyColor();
		}
	}

	/**
	 * Only the first renderer to get a surface while instance is empty claims it.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (instance == null) {
			instance = this;
		}
	}
}
