/*
 * Drives TestLivreBookScreen through console lines and through reflection on its private members.
 * Each test starts a fresh world with Game.start. Game.run types lines such as use, click x y and
 * screen, and returns what they print; the asserts then search that output for text, positions and
 * colours. The helpers call, get, state and wrap reach parse, buildGlyphs, wrapGlyphs and the
 * token, state, line and glyph fields by name, so renaming any of them breaks these tests at run
 * time, not at compile time.
 */
package net.mcreator.tagadasworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.mcreator.tagadasworld.client.gui.TestLivreBookScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class BookScreenTest {
	@Test
	void useKeyOpensTheBookInsteadOfUsingIt() throws Exception {
		Minecraft minecraft = Game.start();
		// Only button 1, the one the use key posts, is intercepted; button 0 passes and opens
		// nothing.
		assertFalse(key(0).isCanceled());
		assertNull(minecraft.screen);
		InputEvent.InteractionKeyMappingTriggered use = key(1);
		assertTrue(use.isCanceled());
		assertFalse(use.shouldSwingHand());
		TestLivreBookScreen book = assertInstanceOf(TestLivreBookScreen.class, minecraft.screen);
		// With the book already open, the use key is not cancelled and the same screen stays.
		assertFalse(key(1).isCanceled());
		assertSame(book, minecraft.screen);
		// The book sits in slot 0 from login, so the given oeuf lands in slot 1. Eating it shows
		// that use is intercepted only while the book is held.
		String out = Game.run(minecraft, "close", "give tagadas_world:oeuf", "select 1", "use");
		assertTrue(out.contains("Tester ate Oeuf au plat"), out);
		assertNull(minecraft.screen);
	}

	@Test
	void bookGoesToTheCategoryOrPageEachControlNames() throws Exception {
		Minecraft minecraft = Game.start();
		String start = Game.run(minecraft, "use", "screen");
		// The first page lists the categories and shows the counter 1 / 2.
		for (String text : List.of("Start", "Objets", "Mobs", "Fin", "But du mod", "Bonjour !", "Se Mod est Crée pour", "1 / 2"))
			assertTrue(start.contains("text \"" + text + "\""), start);
		// Each click is followed by a check of the title, drawn at y 14, and of the page counter.
		assertPage(minecraft, "click 100 55", "Oeuf au Plat", "1 / 3");
		assertPage(minecraft, "click 260 208", "Index", "2 / 2");
		assertPage(minecraft, "click 300 80", "Épée Magique", "2 / 3");
		assertPage(minecraft, "click 344 210", "Cristal Magique", "3 / 3");
		// The next arrow on the last page of Objets crosses into Mobs, whose title is drawn at
		// half scale in its own colour.
		String mobs = Game.run(minecraft, "click 344 210", "screen");
		assertTrue(mobs.contains("text \"Mobs\" at 78,69 x0.50 #FFFFE8B8") && mobs.contains("text \"1 / 1\""), mobs);
		// Going back from the first page of Mobs lands on the last page of Objets (3 / 3), not its
		// first.
		assertPage(minecraft, "click 192 210", "Cristal Magique", "3 / 3");
	}

	@Test
	void webLinkAsksFirstAndComesBackToTheSamePage() throws Exception {
		Minecraft minecraft = Game.start();
		// The Crédits page draws its link underlined in blue at 191,90.
		String credits = Game.run(minecraft, "use", "click 100 88", "screen");
		assertTrue(credits.contains("at 191,90 x1.00 #FF2F62C9 underlined"), credits);
		TestLivreBookScreen book = (TestLivreBookScreen) minecraft.screen;
		// Clicking the link only asks first, through ConfirmLinkScreen.
		String asked = Game.run(minecraft, "click 200 93", "screen");
		assertInstanceOf(ConfirmLinkScreen.class, minecraft.screen);
		assertTrue(asked.contains("text \"Open\"") && asked.contains("text \"Cancel\"") && asked.contains("text \"https://"), asked);
		// Open prints the URI and brings back the same book instance, still on Crédits.
		String opened = Game.run(minecraft, "click 150 140", "screen");
		assertTrue(opened.startsWith("Opening URI https://") && opened.contains("text \"Crédits\" at"), opened);
		assertSame(book, minecraft.screen);
		// Cancel at 250,140 opens nothing and also returns to the same book.
		assertFalse(Game.run(minecraft, "click 200 93", "click 250 140").contains("Opening"));
		assertSame(book, minecraft.screen);
	}

	@Test
	void noArrowBeforeTheFirstPageNorAfterTheLast() throws Exception {
		Minecraft minecraft = Game.start();
		// The console prints Nothing there when a click hits no control; here that is the
		// previous-arrow spot on the first page.
		assertTrue(Game.run(minecraft, "use", "click 192 210").endsWith("Nothing there\n"));
		// The last page of Crédits has no next arrow.
		assertTrue(Game.run(minecraft, "click 100 88", "click 344 210").endsWith("Nothing there\n"));
	}

	@Test
	void closingTagRestoresTheStateFromBeforeItsOpeningTag() throws Exception {
		// parse is static, so the target is null. Tag names ignore case, [/B] closes [b], the
		// unmatched [/u] is consumed without text, and the unknown [foo] stays literal.
		List<?> tokens = (List<?>) call(null, "parse", "[b][i]x[/B]y[/u]z [foo]");
		List<String> texts = new ArrayList<>();
		for (Object token : tokens)
			texts.add((String) get(token, "text"));
		assertEquals(List.of("x", "y", "z [foo]"), texts);
		Object x = get(tokens.get(0), "state"), y = get(tokens.get(1), "state");
		// x is bold and italic. y is neither, because closing [b] restores the state from before
		// [b], which also drops the inner [i].
		assertEquals(List.of(true, true, false, false), List.of(get(x, "bold"), get(x, "italic"), get(y, "bold"), get(y, "italic")));
	}

	@Test
	void tagValuesAreClampedOrFallBack() throws Exception {
		// 99 is clamped to 48, and a non-number falls back to 12.
		assertEquals(48, get(state("[size=99]a"), "size"));
		assertEquals(12, get(state("[size=big]a"), "size"));
		assertEquals(0xFF0000, get(state("[color=#FF0000]a"), "color"));
		// An invalid colour gives null even when an earlier tag set a valid one.
		assertNull(get(state("[color=#FF0000][color=red]a"), "color"));
		// An unknown alignment falls back to LEFT.
		assertEquals("LEFT", get(state("[align=middle]a"), "align"));
		assertEquals("CENTER", get(state("[align=center]a"), "align"));
		assertEquals(List.of("url", "https://example.org"), List.of(get(state("[url=https://example.org]a"), "actionType"), get(state("[url=https://example.org]a"), "actionTarget")));
	}

	@Test
	void wordWrapBreaksBeforeWordsAndSplitsLongOnes() throws Exception {
		Minecraft minecraft = Game.start();
		Game.run(minecraft, "use", "screen");
		// At this window size every glyph is 10 design units wide.
		assertEquals(List.of("ab ", "cd"), wrap(minecraft.screen, "ab cd", 30));
		// At width 20, the space does not fit and is dropped at the break.
		assertEquals(List.of("ab", "cd"), wrap(minecraft.screen, "ab cd", 20));
		// A word longer than the width is cut into pieces of 3 glyphs.
		assertEquals(List.of("abc", "def", "g"), wrap(minecraft.screen, "abcdefg", 30));
		// Each newline ends a line, so two newlines leave one empty line.
		assertEquals(List.of("a", "", "b"), wrap(minecraft.screen, "a\n\nb", 30));
		// Empty text still gives one empty line, not an empty list.
		assertEquals(List.of(""), wrap(minecraft.screen, "", 30));
	}

	@Test
	@SuppressWarnings("unchecked")
	void newestClickRegionWinsWithinHalfOpenBoundsAndOnlyWebLinksOpen() throws Exception {
		Minecraft minecraft = Game.start();
		Game.run(minecraft, "use");
		TestLivreBookScreen book = (TestLivreBookScreen) minecraft.screen;
		List<Object> regions = (List<Object>) get(book, "clickRegions");
		// The constructor takes x, y, width and height, then the action type and target, so the
		// third region covers x from 20 up to, but not including, 30.
		Constructor<?> region = Class.forName(TestLivreBookScreen.class.getName() + "$ClickRegion").getDeclaredConstructors()[0];
		region.setAccessible(true);
		regions.add(region.newInstance(0, 0, 10, 10, "category", "702b755c-b629-4bdc-9fbe-301ee87a8f26"));
		regions.add(region.newInstance(0, 0, 10, 10, "category", "97a8add9-7f8c-4be9-8172-479623c33dc3"));
		regions.add(region.newInstance(20, 0, 10, 10, "url", "ftp://example.org"));
		// x 10 is the first column outside a region that starts at 0 with width 10.
		assertFalse(book.mouseClicked(10, 5, 0));
		assertTrue(book.mouseClicked(9, 9, 0));
		// The two category regions share the same bounds; index 3 shows the later-added one was
		// taken.
		assertEquals(3, get(book, "categoryIndex"));
		// The ftp link counts as handled but opens no confirmation, so the book stays.
		assertTrue(book.mouseClicked(25, 5, 0));
		assertSame(book, minecraft.screen);
	}

	private static InputEvent.InteractionKeyMappingTriggered key(int button) {
		// Posts straight to the game bus and returns the event, so callers can read its cancel and
		// swing flags.
		return NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(button, InteractionHand.MAIN_HAND));
	}

	private static void assertPage(Minecraft minecraft, String click, String title, String counter) {
		String screen = Game.run(minecraft, click, "screen");
		assertTrue(Pattern.compile("text \"" + title + "\" at \\d+,14 ").matcher(screen).find() && screen.contains("text \"" + counter + "\""), screen);
	}

	private static Object state(String markup) throws ReflectiveOperationException {
		List<?> tokens = (List<?>) call(null, "parse", markup);
		// The state of the last token is what the whole markup leaves in effect.
		return get(tokens.get(tokens.size() - 1), "state");
	}

	private static List<String> wrap(Object book, String text, int width) throws ReflectiveOperationException {
		List<String> lines = new ArrayList<>();
		// Runs buildGlyphs, then wrapGlyphs at the given width, and joins each line's raw glyph
		// text so that lines compare as strings.
		for (Object line : (List<?>) call(book, "wrapGlyphs", call(book, "buildGlyphs", text), width)) {
			StringBuilder raw = new StringBuilder();
			for (Object glyph : (List<?>) get(line, "glyphs"))
				raw.append(get(glyph, "raw"));
			lines.add(raw.toString());
		}
		return lines;
	}

	private static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
		for (Method method : TestLivreBookScreen.class.getDeclaredMethods()) {
			// Matches on name and argument count only; among overloads with the same count,
			// whichever getDeclaredMethods lists first is used.
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Object get(Object object, String name) throws ReflectiveOperationException {
		// getDeclaredField looks only at the object's own class, not its superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
