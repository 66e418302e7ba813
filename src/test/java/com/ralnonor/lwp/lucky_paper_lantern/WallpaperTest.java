/*
 * Robolectric tests that start the wallpaper through its service as the system does and run frames
 * by advancing the main looper's clock. They then read the renderer's private fields by
 * reflection, and the static texture store, to check scene objects, textures, colours, camera and
 * glow. Preferences are written straight to the default shared preferences and take effect on the
 * next frame. The helpers are static so that SettingsTest can reuse them with its own screen.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.a.a.ag;
import com.a.a.ap;
import com.a.a.ar;
import com.a.a.at;
import com.a.a.ax;
import com.a.a.f;
import com.a.a.k;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the wallpaper as Android does and draws frames through the GL engine replacement. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * An empty texture is put into the store under a name before an action; assertNotSame then
	 * shows that the renderer stored a new texture under that name.
	 */
	static final ar SENTINEL = new ar(new ByteArrayInputStream(new byte[0]));
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The store is one static object, so textures loaded by an earlier test would otherwise
		// remain.
		at.a().textures.clear();
		// The first renderer whose surface is created becomes the instance: reset it for each test.
		Field instance = LanternRenderer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so set takes null as its object.
		instance.set(null, null);
	}

	static LanternWallpaperEngine start() {
		// setupService runs onCreate, which sets appContext before the engine is made.
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		LanternWallpaperEngine engine = (LanternWallpaperEngine) service.onCreateEngine();
		// Same order as the system: create, surface created, a 480 by 800 portrait surface, then
		// visible; frames are scheduled only once the surface and visibility are both set.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
		// Runs what is due on the main looper now, which draws the first frame.
		shadowOf(Looper.getMainLooper()).idle();
		return engine;
	}

	/** Lets the main looper run; the engine draws a frame every 16 ms. */
	static void frames(int count) {
		// Advancing the clock by 16 ms per frame runs the frame callback about count times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object renderer, String name) throws Exception {
		// Only fields declared in LanternRenderer itself are found; a wrong name throws
		// NoSuchFieldException.
		Field field = LanternRenderer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(renderer);
	}

	static List<String> names(LanternWallpaperEngine engine) throws Exception {
		List<String> names = new ArrayList<>();
		for (ag object : ((ax) get(engine.renderer, "scene")).objects) names.add(object.name);
		return names;
	}

	static byte[] texture(String name) {
		// Throws NullPointerException when no texture has that name.
		return at.a().textures.get(name).data;
	}

	static byte[] raw(int id) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	static void assertColor(int red, int green, int blue, ap color) {
		// The channels are compared as one string, so a failure shows all three of them.
		assertEquals(red + "," + green + "," + blue, color.e() + "," + color.g() + "," + color.f());
	}

	@Test
	public void defaultSceneIsBuiltAndDrawnWithGlowOnTop() throws Exception {
		LanternWallpaperEngine engine = start();
		frames(5);

		assertEquals(List.of("background", "cylinder_lamp", "cylinder_word", "houses_left",
				"houses_right", "street"), names(engine));
		assertArrayEquals(raw(R.raw.tex_cylinder_lamp), texture("lamp_tex"));
		assertArrayEquals(raw(R.raw.tex_word_japan), texture("word_tex"));
		assertArrayEquals(raw(R.raw.tex_village_street_background), texture("background_tex"));
		assertArrayEquals(raw(R.raw.tex_village_street_sublayer), texture("sublayer_tex"));
		ag lamp = get(engine.renderer, "lamp");
		assertColor(255, 74, 3, lamp.color);
		assertEquals("lamp_tex", lamp.texture);

		k graphics = get(engine.renderer, "graphics");
		// Six frames: the one drawn in start plus one for each 16 ms of the 80 ms run by
		// frames(5).
		assertEquals(6, graphics.shown);
		assertArrayEquals(raw(R.raw.tex_cylinder_glow), graphics.blitTexture.data);
		// 0.7 of the shorter side, centred; the tint (255+30, 74+40, 3+30) is clamped, then lifted
		// half way to white by the bloom.
		assertEquals(336, graphics.blitSize);
		// Size 480 × 0.7 = 336, x = (480 − 336) / 2 = 72 and y = (800 − 336) / 2 = 232. Green 114
		// becomes 114 + (255 − 114) × 0.5 = 184.5, rounded to 185; blue 33 becomes 144; red 285
		// clamps to 255.
		assertEquals(72, graphics.blitX);
		assertEquals(232, graphics.blitY);
		assertColor(255, 185, 144, graphics.blitColor);
		assertEquals(0.5f, graphics.blitAlpha, 0f);

		// A second engine (the picker's preview) builds its own scene on its first frame.
		LanternWallpaperEngine preview = start();
		assertEquals(names(engine), names(preview));
	}

	@Test
	public void lampShapeChangeReplacesLampAndWord() throws Exception {
		LanternWallpaperEngine engine = start();
		// commit writes synchronously, so the next frame sees the change.
		prefs.edit().putString("lamp", "dragon").commit();
		frames(1);

		List<String> names = names(engine);
		assertTrue(names.contains("dragon_lamp") && names.contains("plane"));
		assertFalse(names.contains("cylinder_lamp") || names.contains("cylinder_word"));
		assertArrayEquals(raw(R.raw.tex_dragon_lamp), texture("lamp_tex"));
		ag word = get(engine.renderer, "word");
		// The word hangs from the new lamp, so it moves with it.
		assertSame(get(engine.renderer, "lamp"), word.parent);
		assertEquals("word_tex", word.texture);
	}

	@Test
	public void wordChangeAndRandomWriting() throws Exception {
		LanternWallpaperEngine engine = start();
		prefs.edit().putString("word", "love").commit();
		frames(1);
		assertArrayEquals(raw(R.raw.tex_word_love), texture("word_tex"));

		// An unknown word keeps the texture that is there.
		prefs.edit().putString("word", "nonsense").commit();
		frames(1);
		assertArrayEquals(raw(R.raw.tex_word_love), texture("word_tex"));

		// The sentinel replaces the word texture, so assertNotSame shows that turning
		// randomWriting on loaded a fresh texture on the next frame.
		at.a().b("word_tex", SENTINEL);
		prefs.edit().putBoolean("randomWriting", true).commit();
		frames(1);
		assertNotSame(SENTINEL, at.a().textures.get("word_tex"));
		at.a().b("word_tex", SENTINEL);
		// A surface change alone, with no frame run, also picks a new random word.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 800, 480);
		assertNotSame(SENTINEL, at.a().textures.get("word_tex"));
	}

	@Test
	public void backgroundChangeReplacesSublayers() throws Exception {
		LanternWallpaperEngine engine = start();
		prefs.edit().putString("background", "bambooForest").commit();
		frames(1);

		// The street's sublayers are removed and the bamboo ones are added after the lamp and the
		// word.
		assertEquals(List.of("background", "cylinder_lamp", "cylinder_word", "bamboo_near", "bamboo_far"),
				names(engine));
		assertArrayEquals(raw(R.raw.tex_bamboo_forest_background), texture("background_tex"));
		assertArrayEquals(raw(R.raw.tex_bamboo_forest_sublayer), texture("sublayer_tex"));
	}

	@Test
	public void colourChangeAndRandomColour() throws Exception {
		LanternWallpaperEngine engine = start();
		prefs.edit().putInt("lampColor", 0x2F6BFF).commit();
		frames(1);
		ag lamp = get(engine.renderer, "lamp");
		assertColor(47, 107, 255, lamp.color);
		ag[] sublayers = get(engine.renderer, "sublayers");
		assertColor(47, 107, 255, sublayers[0].color);
		// The glow adds 30, 40 and 30 before clamping and the half-way bloom: 47 → 77 → 166, 107 →
		// 147 → 201, and 255 → 285 → 255.
		assertColor(166, 201, 255, ((k) get(engine.renderer, "graphics")).blitColor);

		// With the colour cleared to null, any colour the renderer sets afterwards shows up as
		// non-null.
		lamp.a((ap) null);
		prefs.edit().putBoolean("randomColor", true).commit();
		frames(1);
		assertTrue(lamp.color != null);
		lamp.a((ap) null);
		// As with the word, a surface change alone picks a new random colour.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 800, 480);
		assertTrue(lamp.color != null);
	}

	/** How far the camera's target has turned sideways after paging to the first home screen. */
	float swing(String mode, float step) throws Exception {
		// Saved before start, so the new engine begins in that scroll mode.
		prefs.edit().putString("bgScroll", mode).commit();
		LanternWallpaperEngine engine = start();
		// Only xOffsetStep varies: 0.25 is a launcher with five pages and 0 is one that doesn't
		// page; xOffset 0 is the first screen.
		engine.onOffsetsChanged(0f, 0f, step, 0f, 0, 0);
		frames(3);
		return ((f) get(engine.renderer, "camera")).lookAt.x + 0.33952f;
	}

	@Test
	public void pagingTurnsTheSceneAsFastAsTheScrollMode() throws Exception {
		float slow = swing("slow", 0.25f), normal = swing("normal", 0.25f), snappy = swing("snappy", 0.25f);
		// Every mode runs the same three frames, so a larger turn means faster following.
		assertTrue(slow + " " + normal + " " + snappy, 0 < slow && slow < normal && normal < snappy);
		assertEquals(0f, swing("off", 0.25f), 1e-6f);

		// A launcher that doesn't page sways the scene by itself, unless scrolling is off.
		assertTrue(swing("normal", 0f) != 0f);
		assertEquals(0f, swing("off", 0f), 1e-6f);
	}

	@Test
	public void orientationSetsTheCamera() throws Exception {
		LanternWallpaperEngine engine = start();
		f camera = get(engine.renderer, "camera");
		assertEquals(0.8f, camera.distance, 0f);
		// The switch to landscape is picked up on the next frame, which lengthens the camera's
		// distance.
		RuntimeEnvironment.setQualifiers("+land");
		frames(1);
		assertEquals(1.4f, camera.distance, 0f);
	}

	@Test
	public void surfaceChangeMovesTheGlowAndDestroyReleases() throws Exception {
		LanternWallpaperEngine engine = start();
		k old = get(engine.renderer, "graphics");
		// Turns the surface to 800 by 480: the old frame buffer must be freed and the glow
		// recentred at (800 − 336) / 2 = 232.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 800, 480);
		frames(1);

		k graphics = get(engine.renderer, "graphics");
		assertTrue(old.freed);
		assertFalse(graphics.freed);
		assertEquals(800, graphics.width);
		assertEquals(232, graphics.blitX);
		int shown = graphics.shown;

		// After destroy, five more frames' worth of looper time must draw nothing, so the count of
		// shown frames stays the same.
		engine.onDestroy();
		frames(5);
		assertTrue(graphics.freed);
		assertNull(engine.renderer);
		assertEquals(shown, graphics.shown);
	}
}
