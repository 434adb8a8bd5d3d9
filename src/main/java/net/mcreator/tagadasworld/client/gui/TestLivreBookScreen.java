/*
 * Shows an in-game book screen with a sidebar list of categories on the left and the selected page
 * on the right; the categories, pages and page elements are hard-coded in a static table. Every
 * frame, render computes a uniform scale that fits the fixed design size into the window, converts
 * design coordinates to screen pixels through sx and sy, draws everything and rebuilds the list of
 * clickable regions. mouseClicked then hit-tests the regions from the last frame to switch
 * category, jump to a page, step pages or open a link. Page text goes through a small bracket-tag
 * markup parser (parse), is split into styled per-character glyphs (buildGlyphs), is wrapped into
 * lines (wrapGlyphs) and is drawn glyph by glyph (renderRichTextBlock). The current position is
 * held in categoryIndex and pageIndex, which currentPage clamps before use.
 */
package net.mcreator.tagadasworld.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

public class TestLivreBookScreen extends Screen {
	/**
	 * Design-space sizes in unscaled units: the page is PAGE_W by PAGE_H, the sidebar is SIDEBAR_W
	 * wide and separated from the page by GAP_W, and PAD surrounds the whole layout.
	 */
	private static final int PAGE_W = 256;
	private static final int PAGE_H = 320;
	private static final int SIDEBAR_W = 140;
	private static final int GAP_W = 14;
	private static final int PAD = 5;
	private static final int CONTENT_W = SIDEBAR_W + GAP_W + PAGE_W;
	/**
	 * Full design canvas: 140 + 14 + 256 + 2*5 = 420 wide and 320 + 2*5 = 330 high; updateLayout
	 * scales this box to fit the window.
	 */
	private static final int DESIGN_W = CONTENT_W + PAD * 2;
	private static final int DESIGN_H = PAGE_H + PAD * 2;
	/**
	 * Markup text size when no [size] tag applies; buildGlyphs divides it by 9, so 12 draws at
	 * about 1.33 times the base font.
	 */
	private static final int DEFAULT_SIZE = 12;
	/**
	 * Number of categories shown per sidebar page before the < and > pager appears.
	 */
	private static final int CATEGORY_ROWS = 11;
	/**
	 * When true, canAdvance(+1) lets forward navigation go at most into the next category; when
	 * false it may run to the end of the book.
	 */
	private static final boolean HIDE_NEXT_ARROW_AT_CATEGORY_END = false;
	/**
	 * Matches one markup tag: group 1 is '/' for a closing tag, group 2 is the tag name in any
	 * case, and group 3 is the optional value after '=' up to the next ']'. Unknown names do not
	 * match and stay as literal text.
	 */
	private static final Pattern TAG_PATTERN = Pattern.compile("\\[(/?)(b|i|u|s|obf|size|color|url|page|align)(?:=([^\\]]+))?\\]", Pattern.CASE_INSENSITIVE);
	/**
	 * Book content. Each Category holds its pages in reading order, and each element's x and y are
	 * design units relative to the page's top-left corner. BUTTON elements name a target category
	 * id plus an optional page id, which selectCategoryById and selectPageById match by exact
	 * string equality.
	 */
	private static final Category[] CATEGORIES = new Category[] {
			new Category("a23a207d-6b23-4a4b-b34a-75ba870a57e3", "Start", new Page[] {
					new Page("4be2f4a1-4728-4c33-99bc-731db2d3e374", "But du mod", true, new Title("But du mod", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("TEXT", PAD + 25, 72, 208, 85, String.join("", new String[] {
									"Bonjour !\nSe Mod est Crée pour le fun\nEt rajoute des petits objet cool..."
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 95, 203, 55, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Index", "a23a207d-6b23-4a4b-b34a-75ba870a57e3", "c8ef12cd-946d-416a-85f3-738949ee7d2c", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					}),
					new Page("c8ef12cd-946d-416a-85f3-738949ee7d2c", "Index", true, new Title("Index", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("TEXT", PAD + 15, 58, 103, 27, String.join("", new String[] {
									"Oeuf au plat"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 132, 60, 64, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller", "951bc33e-e704-493a-a4e2-201670ff0018", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("TEXT", PAD + 17, 89, 109, 28, String.join("", new String[] {
									"Épée Magique"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 135, 93, 82, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller", "951bc33e-e704-493a-a4e2-201670ff0018", "1e74cd72-c833-4a74-bab0-82859b2d21e7", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("TEXT", PAD + 18, 124, 114, 27, String.join("", new String[] {
									"Cristal Magique"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 139, 127, 71, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller", "951bc33e-e704-493a-a4e2-201670ff0018", "55341de9-bee7-4433-8071-9448d5a67363", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("TEXT", PAD + 15, 153, 102, 25, String.join("", new String[] {
									"Brindle4821"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 141, 156, 63, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller", "702b755c-b629-4bdc-9fbe-301ee87a8f26", "7d4e2886-bcde-435f-a44b-6790614b7901", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 64, PAGE_H - 43, 120, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Crédits", "97a8add9-7f8c-4be9-8172-479623c33dc3", "d2cf7165-c279-4c4e-8bed-d726e734d842", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					})
			}),
			new Category("951bc33e-e704-493a-a4e2-201670ff0018", "Objets", new Page[] {
					new Page("1e685bfa-2cfd-4c03-8063-5c93490dec6f", "Oeuf au Plat", true, new Title("Oeuf au Plat", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									"Sert Juste à se nourrir\n\n\n\n\n\n\n\n\nEt à autre chose..."
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 80, PAGE_H - 46, 75, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Index", "a23a207d-6b23-4a4b-b34a-75ba870a57e3", "c8ef12cd-946d-416a-85f3-738949ee7d2c", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					}),
					new Page("1e74cd72-c833-4a74-bab0-82859b2d21e7", "Épée Magique", true, new Title("Épée Magique", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 12, 48, 221, 220, String.join("", new String[] {
									"Une épée assez efficace craftable avec un Cristal Magique²\n\n\n       Cristal Magique"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 131, 155, 74, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller Voir", "951bc33e-e704-493a-a4e2-201670ff0018", "55341de9-bee7-4433-8071-9448d5a67363", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 79, PAGE_H - 46, 84, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Index", "a23a207d-6b23-4a4b-b34a-75ba870a57e3", "c8ef12cd-946d-416a-85f3-738949ee7d2c", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					}),
					new Page("55341de9-bee7-4433-8071-9448d5a67363", "Cristal Magique", true, new Title("Cristal Magique", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									"Objet Obtenu en tuant le boss\nBrindle4821\n\nSert dans le craft pour l'Épée Magique"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 84, 135, 77, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller Voir", "951bc33e-e704-493a-a4e2-201670ff0018", "1e74cd72-c833-4a74-bab0-82859b2d21e7", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 85, PAGE_H - 44, 80, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Index", "a23a207d-6b23-4a4b-b34a-75ba870a57e3", "c8ef12cd-946d-416a-85f3-738949ee7d2c", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					})
			}),
			new Category("702b755c-b629-4bdc-9fbe-301ee87a8f26", "Mobs", new Page[] {
					new Page("7d4e2886-bcde-435f-a44b-6790614b7901", "Brindle4821", true, new Title("Brindle4821", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									"Boss se trouvant dans un raid\n\n(Si sa marche...)\n\nDrop un cristal magique"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 153, 156, 74, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Aller Voir", "951bc33e-e704-493a-a4e2-201670ff0018", "55341de9-bee7-4433-8071-9448d5a67363", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("BUTTON", PAD + 63, PAGE_H - 40, 120, 22, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Index", "a23a207d-6b23-4a4b-b34a-75ba870a57e3", "c8ef12cd-946d-416a-85f3-738949ee7d2c", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE")
					})
			}),
			new Category("97a8add9-7f8c-4be9-8172-479623c33dc3", "Fin", new Page[] {
					new Page("d2cf7165-c279-4c4e-8bed-d726e734d842", "Crédits", true, new Title("Crédits", "CENTER", PAD + 9, 10, 228, 24, 0, true, "#DDCDAA", PAD + 9, 33, 228, 1), new VisualElement[] {
							new VisualElement("TEXT", PAD + 13, 48, 220, 220, String.join("", new String[] {
									"Mod Crée par Brindle4821\nVersion 1.0\n1.21.1 Neoforge\n\n[url=https://www.curseforge.com/members/brindle4821/projects]Curseforge[/url]"
							}), "LEFT", "", new String[0], 100, "Button", "", "", "CLASSIC", "#8A6846", "#6D5237", "#FFEDC5", "", "SCREEN", "NONE"),
							new VisualElement("NAV_PREV", PAD + 7, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE"),
							new VisualElement("NAV_NEXT", PAGE_W - 30, PAGE_H - 42, 18, 18, String.join("", new String[] {
									""
							}), "LEFT", "", new String[0], 100, "Button", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE")
					})
			})
	};
	/**
	 * Hit areas in screen pixels, cleared and refilled on every render; later entries sit on top
	 * and win in mouseClicked.
	 */
	private final List<ClickRegion> clickRegions = new ArrayList<>();
	/**
	 * Position in the book; it may be out of range until currentPage clamps it.
	 */
	private int categoryIndex = 0;
	private int pageIndex = 0;
	/**
	 * Which block of CATEGORY_ROWS categories the sidebar shows, counted from zero.
	 */
	private int categoryListPage = 0;
	/**
	 * Design-to-screen factor and screen offset of the design canvas, set by updateLayout at the
	 * start of each render and read by every coordinate conversion.
	 */
	private float uiScale = 1.0F;
	private int originX = 0;
	private int originY = 0;

	public TestLivreBookScreen() {
		super(Component.literal("Custom Book"));
	}

	/**
	 * Returning false keeps the game from pausing while the book is open in single-player.
	 */
	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/**
	 * Replaces the default background with a single translucent dark fill over the whole window.
	 */
	@Override
	public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
		g.fill(0, 0, this.width, this.height, 0xB0100D0B);
	}

	/**
	 * Draw order decides which click regions win: sidebar categories first, then page elements,
	 * then fallback navigation arrows. mouseClicked searches from the last region added.
	 */
	@Override
	public void render(GuiGraphics g, int mx, int my, float pt) {
		this.renderBackground(g, mx, my, pt);
		// Regions must be cleared and the layout recomputed before anything is drawn, because
		// every sx/sy call and every region below depends on the new scale.
		this.clickRegions.clear();
		this.updateLayout();
		// Design coordinates: the sidebar starts at PAD and the page at 5 + 140 + 14 = 159.
		int left = PAD;
		int pageX = left + SIDEBAR_W + GAP_W;
		int top = PAD;
		int sideTop = PAD;
		this.fillD(g, left, sideTop, left + SIDEBAR_W, sideTop + PAGE_H, 0xEE28231F);
		this.fillD(g, left + 5, sideTop + 5, left + SIDEBAR_W - 5, sideTop + PAGE_H - 5, 0xFF342D27);
		this.fillD(g, pageX - 3, top - 3, pageX + PAGE_W + 3, top + PAGE_H + 3, 0xFF6C5033);
		this.fillD(g, pageX, top, pageX + PAGE_W, top + PAGE_H, 0xFFFFF4D6);
		this.drawCenteredD(g, Component.literal("Custom Book"), left + SIDEBAR_W / 2, sideTop + 16, 0xFFFFE5B8);
		this.renderCategories(g, left + 13, sideTop + 42, 114);
		Page page = this.currentPage();
		// Null only when there are no categories or the selected category has no pages; the
		// navigation arrows and page counter are then skipped too.
		if (page == null) {
			this.drawCenteredD(g, Component.literal("No pages"), pageX + PAGE_W / 2, top + 32, 0xFF4B3929);
			return;
		}
		if (page.showTitle)
			this.renderTitle(g, page.titleDesign, pageX, top);
		for (VisualElement element : page.elements)
			this.renderElement(g, element, pageX, top);
		this.renderNavigation(g, pageX, top);
	}

	/**
	 * Picks the largest scale not above 1 that fits the 420 x 330 design into the window minus a
	 * 3-pixel margin on each side, then centres the canvas. Example: a 400 x 300 window gives
	 * min(394/420, 294/330) = 0.891, so originX = round((400 - 374.2) / 2) = 13 and originY = 3.
	 */
	private void updateLayout() {
		float fitX = Math.max(1.0F, this.width - 6.0F);
		float fitY = Math.max(1.0F, this.height - 6.0F);
		this.uiScale = Math.max(0.05F, Math.min(1.0F, Math.min(fitX / DESIGN_W, fitY / DESIGN_H)));
		this.originX = Math.max(3, Math.round((this.width - DESIGN_W * this.uiScale) / 2.0F));
		this.originY = Math.max(3, Math.round((this.height - DESIGN_H * this.uiScale) / 2.0F));
	}

	/**
	 * Converts a design x to a screen x; sy does the same for y. Each coordinate is rounded
	 * separately, so widths are taken as sx(x + w) - sx(x) rather than w * uiScale, which keeps
	 * adjacent edges aligned.
	 */
	private int sx(int x) {
		return this.originX + Math.round(x * this.uiScale);
	}

	private int sy(int y) {
		return this.originY + Math.round(y * this.uiScale);
	}

	private int sd(int size) {
		return Math.max(1, Math.round(size * this.uiScale));
	}

	/**
	 * Fills a rectangle given by its design-space corners.
	 */
	private void fillD(GuiGraphics g, int x1, int y1, int x2, int y2, int color) {
		g.fill(this.sx(x1), this.sy(y1), this.sx(x2), this.sy(y2), color);
	}

	/**
	 * Snaps a text scale so that one font pixel covers a whole number of physical pixels. Example:
	 * with a GUI scale of 2, a request of 0.89 becomes round(1.78) = 2, giving 1.0, and a request
	 * of 0.6 becomes round(1.2) = 1, giving 0.5. The result never drops below one physical pixel
	 * per font pixel.
	 */
	private float crispTextScale(float requestedScale) {
		double physical = Math.max(1.0, Minecraft.getInstance().getWindow().getGuiScale());
		int rounded = Math.max(1, (int) Math.round(Math.max(0.05F, requestedScale) * physical));
		return (float) (rounded / physical);
	}

	/**
	 * Draws text with its top-left corner at a design point; sx/sy convert only the position, and
	 * the glyph size comes from the pose scale.
	 */
	private void drawTextD(GuiGraphics g, Component text, int x, int y, int color) {
		float s = this.crispTextScale(this.uiScale);
		PoseStack pose = g.pose();
		pose.pushPose();
		pose.translate(this.sx(x), this.sy(y), 0);
		pose.scale(s, s, 1.0F);
		g.drawString(this.font, text, 0, 0, color, false);
		pose.popPose();
	}

	/**
	 * Centres the text by shifting it half the unscaled font width inside the scaled pose, so the
	 * offset scales together with the text.
	 */
	private void drawCenteredD(GuiGraphics g, Component text, int centerX, int y, int color) {
		float s = this.crispTextScale(this.uiScale);
		PoseStack pose = g.pose();
		pose.pushPose();
		pose.translate(this.sx(centerX), this.sy(y), 0);
		pose.scale(s, s, 1.0F);
		g.drawString(this.font, text, -this.font.width(text) / 2, 0, color, false);
		pose.popPose();
	}

	/**
	 * Stores a hit area given in design units, converted to screen pixels with a minimum size of
	 * 1.
	 */
	private void addClickRegion(int x, int y, int w, int h, String type, String target) {
		int screenX = this.sx(x);
		int screenY = this.sy(y);
		int screenW = Math.max(1, this.sx(x + w) - screenX);
		int screenH = Math.max(1, this.sy(y + h) - screenY);
		this.clickRegions.add(new ClickRegion(screenX, screenY, screenW, screenH, type, target));
	}

	/**
	 * Stores a hit area that is already in screen pixels, as produced by the rich-text renderer.
	 */
	private void addScreenClickRegion(int x, int y, int w, int h, String type, String target) {
		this.clickRegions.add(new ClickRegion(x, y, Math.max(1, w), Math.max(1, h), type, target));
	}

	/**
	 * Clips drawing to a design-space box; the max calls keep the box at least one pixel wide and
	 * high. Callers must call disableScissor afterwards.
	 */
	private void enableDesignScissor(GuiGraphics g, int x, int y, int w, int h) {
		int x1 = this.sx(x);
		int y1 = this.sy(y);
		int x2 = this.sx(x + w);
		int y2 = this.sy(y + h);
		g.enableScissor(x1, y1, Math.max(x1 + 1, x2), Math.max(y1 + 1, y2));
	}

	/**
	 * Draws one sidebar page of category rows spaced 23 units apart, highlights the selected row
	 * and adds a 'category' region per row. With 4 categories, totalPages is (4 + 10) / 11 = 1, so
	 * no pager is drawn; a twelfth category would make it 2.
	 */
	private void renderCategories(GuiGraphics g, int x, int y, int w) {
		int totalPages = Math.max(1, (CATEGORIES.length + CATEGORY_ROWS - 1) / CATEGORY_ROWS);
		// Clamped here because the select and advance methods set categoryListPage from a category
		// index.
		this.categoryListPage = Math.max(0, Math.min(this.categoryListPage, totalPages - 1));
		int start = this.categoryListPage * CATEGORY_ROWS;
		int yy = y;
		for (int i = start; i < Math.min(CATEGORIES.length, start + CATEGORY_ROWS); i++) {
			Category c = CATEGORIES[i];
			boolean selected = i == this.categoryIndex;
			// Unselected rows use a fully transparent colour, so only the selected row gets a
			// visible background.
			this.fillD(g, x - 4, yy - 4, x + w + 4, yy + 15, selected ? 0xFF5C4A3A : 0x00101010);
			this.drawTextD(g, Component.literal(c.name), x, yy, selected ? 0xFFFFE8B8 : 0xFFD7C4A5);
			this.addClickRegion(x - 4, yy - 4, w + 8, 19, "category", c.id);
			yy += 23;
		}
		if (totalPages > 1) {
			// The pager sits below a full block of 11 rows no matter how many rows this page
			// shows: 11 * 23 + 3 = 256 units under the first row.
			int pagerY = y + CATEGORY_ROWS * 23 + 3;
			if (this.categoryListPage > 0) {
				this.drawCenteredD(g, Component.literal("<"), x + 8, pagerY + 3, 0xFFFFE8B8);
				this.addClickRegion(x - 4, pagerY, 26, 18, "category_list", "prev");
			}
			this.drawCenteredD(g, Component.literal((this.categoryListPage + 1) + " / " + totalPages), x + w / 2, pagerY + 3, 0xFFD7C4A5);
			if (this.categoryListPage + 1 < totalPages) {
				this.drawCenteredD(g, Component.literal(">"), x + w - 8, pagerY + 3, 0xFFFFE8B8);
				this.addClickRegion(x + w - 22, pagerY, 26, 18, "category_list", "next");
			}
		}
	}

	/**
	 * Moves the sidebar list by delta pages, clamped to the valid range.
	 */
	private void changeCategoryListPage(int delta) {
		int totalPages = Math.max(1, (CATEGORIES.length + CATEGORY_ROWS - 1) / CATEGORY_ROWS);
		this.categoryListPage = Math.max(0, Math.min(this.categoryListPage + delta, totalPages - 1));
	}

	/**
	 * Draws a page title inside its clip box, then the optional rule below it; the rule uses its
	 * own coordinates and is not clipped.
	 */
	private void renderTitle(GuiGraphics g, Title t, int bx, int by) {
		int x = bx + t.x;
		int y = by + t.y;
		this.enableDesignScissor(g, x, y, t.width, t.height);
		// For a rotated title the text runs along the box's height, so width and height are
		// swapped before layout.
		boolean rotated = t.rotation != 0;
		this.renderRichTextBlock(g, t.content, x, y, rotated ? t.height : t.width, rotated ? t.width : t.height, t.align, t.rotation);
		g.disableScissor();
		if (t.barVisible)
			this.fillD(g, bx + t.barX, by + t.barY, bx + t.barX + t.barWidth, by + t.barY + t.barHeight, parseHexColor(t.barColor, 0xFFDDCDAA));
	}

	/**
	 * Dispatches on the element type; any other type draws nothing and adds no region. x and y are
	 * made relative to the page origin, and width and height are forced to at least 1.
	 */
	private void renderElement(GuiGraphics g, VisualElement e, int bx, int by) {
		int x = bx + e.x;
		int y = by + e.y;
		int w = Math.max(1, e.width);
		int h = Math.max(1, e.height);
		switch (e.type) {
			case "TEXT" -> {
				this.enableDesignScissor(g, x, y, w, h);
				this.renderRichTextBlock(g, e.content, x, y, w, h, e.align);
				g.disableScissor();
			}
			case "IMAGE" -> this.renderImage(g, e.mediaName, x, y, w, h);
			case "GIF" -> this.renderImage(g, this.currentFrame(e), x, y, w, h);
			case "BUTTON" -> {
				this.renderButton(g, e, x, y, w, h);
				// A button targets a page when targetPageId is set; otherwise it targets the first
				// page of its category.
				this.addClickRegion(x, y, w, h, e.targetPageId.isBlank() ? "category" : "page", e.targetPageId.isBlank() ? e.targetCategoryId : e.targetPageId);
			}
			case "NAV_PREV" -> {
				// A navigation arrow is hidden, and not clickable, when there is nothing to move
				// to in that direction.
				if (this.canAdvance(-1)) {
					this.renderNavigationArrow(g, e, x, y, w, h, false);
					this.addClickRegion(x, y, w, h, "nav", "prev");
				}
			}
			case "NAV_NEXT" -> {
				if (this.canAdvance(+1)) {
					this.renderNavigationArrow(g, e, x, y, w, h, true);
					this.addClickRegion(x, y, w, h, "nav", "next");
				}
			}
		}
	}

	/**
	 * Paints the button body according to its style, an optional image as either a full background
	 * or a left icon, and the centred label. Colours fall back to defaults when they are not in
	 * #RRGGBB form.
	 */
	private void renderButton(GuiGraphics g, VisualElement b, int x, int y, int w, int h) {
		int bg = parseHexColor(b.buttonBackgroundColor, 0xFF8A6846);
		int border = parseHexColor(b.buttonBorderColor, 0xFF6D5237);
		int text = parseHexColor(b.buttonTextColor, 0xFFFFEDC5);
		boolean image = b.buttonImageName != null && !b.buttonImageName.isBlank();
		// The image covers the whole button in BACKGROUND mode or with the IMAGE style; the styles
		// below then skip their own fill.
		boolean background = image && ("BACKGROUND".equals(b.buttonImageMode) || "IMAGE".equals(b.buttonStyle));
		if (background)
			this.renderResourceImage(g, b.buttonImageName, b.buttonImageType, x, y, w, h);
		switch (b.buttonStyle) {
			case "FLAT" -> {
				if (!background)
					this.fillD(g, x, y, x + w, y + h, bg);
				this.drawButtonBorder(g, x, y, w, h, border, 1);
			}
			case "OUTLINE" -> this.drawButtonBorder(g, x, y, w, h, border, 2);
			case "TRANSPARENT" -> {
			}
			case "IMAGE" -> {
				if (!background)
					this.fillD(g, x, y, x + w, y + h, bg);
				this.drawButtonBorder(g, x, y, w, h, border, 1);
			}
			// CLASSIC and any unknown style: a border-coloured rectangle with the background inset
			// by 2 units, so the border shows as a 2-unit frame.
			default -> {
				if (!background) {
					this.fillD(g, x, y, x + w, y + h, border);
					if (w > 4 && h > 4)
						this.fillD(g, x + 2, y + 2, x + w - 2, y + h - 2, bg);
				} else {
					this.drawButtonBorder(g, x, y, w, h, border, 1);
				}
			}
		}
		int contentLeft = x + 4;
		int contentRight = x + w - 4;
		if (image && "ICON_LEFT".equals(b.buttonImageMode)) {
			// The icon side is the smallest of h - 6, 24 and w / 3, but at least 4. A 64 x 22
			// button gets min(16, 24, 21) = 16, and the label area then starts 20 units further
			// right.
			int icon = Math.max(4, Math.min(h - 6, Math.min(24, w / 3)));
			int iy = y + Math.max(2, (h - icon) / 2);
			this.renderResourceImage(g, b.buttonImageName, b.buttonImageType, x + 4, iy, icon, icon);
			contentLeft += icon + 4;
		}
		Component label = Component.literal(b.label == null ? "Button" : b.label);
		int maxTextWidth = Math.max(1, contentRight - contentLeft);
		float labelScale = this.crispTextScale(this.uiScale);
		// Converts the label's drawn width back to design units: font width times the snapped
		// scale, divided by uiScale.
		int labelW = Math.max(1, Math.round(this.font.width(label) * labelScale / Math.max(0.05F, this.uiScale)));
		int centerX = contentLeft + maxTextWidth / 2;
		if (labelW > maxTextWidth) {
			// Libellé trop large : on le fait commencer au bord gauche de la zone de contenu
			centerX = contentLeft + labelW / 2;
		}
		// Vertical centring uses the base font height of 9; for h = 22 the label starts 6 units
		// below the top.
		this.drawCenteredD(g, label, centerX, y + Math.max(2, (h - 9) / 2), text);
	}

	/**
	 * Draws thickness nested one-unit rings, each inset by one more unit, covering the top,
	 * bottom, left and right edges.
	 */
	private void drawButtonBorder(GuiGraphics g, int x, int y, int w, int h, int color, int thickness) {
		for (int i = 0; i < thickness; i++) {
			this.fillD(g, x + i, y + i, x + w - i, y + i + 1, color);
			this.fillD(g, x + i, y + h - i - 1, x + w - i, y + h - i, color);
			this.fillD(g, x + i, y + i, x + i + 1, y + h - i, color);
			this.fillD(g, x + w - i - 1, y + i, x + w - i, y + h - i, color);
		}
	}

	/**
	 * Accepts only '#' followed by six hex digits and returns it as an opaque ARGB colour; null or
	 * any other form yields the fallback.
	 */
	private static int parseHexColor(String color, int fallback) {
		try {
			if (color == null || !color.matches("#[0-9a-fA-F]{6}"))
				return fallback;
			return 0xFF000000 | Integer.parseInt(color.substring(1), 16);
		} catch (Exception ignored) {
			return fallback;
		}
	}

	/**
	 * Images of IMAGE and GIF elements are looked up in the screens texture folder.
	 */
	private void renderImage(GuiGraphics g, String media, int x, int y, int w, int h) {
		this.renderResourceImage(g, media, "SCREEN", x, y, w, h);
	}

	/**
	 * Chooses a frame from the wall clock, so every screen shows the same frame at the same
	 * moment. With a delay of 100 ms and 3 frames, the index cycles 0, 1, 2 every 300 ms; delays
	 * below 20 are treated as 20. An element with no frames gives an empty name, which
	 * renderResourceImage ignores.
	 */
	private String currentFrame(VisualElement e) {
		if (e.frames.length == 0)
			return "";
		long frame = System.currentTimeMillis() / Math.max(20, e.frameDelay);
		return e.frames[(int) (frame % e.frames.length)];
	}

	/**
	 * Turns a texture name into 'namespace:path', or null. Without a namespace it uses
	 * tagadas_world, and a bare name gets textures/<folder>/ and .png: 'foo' with ITEM becomes
	 * tagadas_world:textures/item/foo.png, and 'x:block/stone' becomes x:textures/block/stone.png.
	 * Backslashes become slashes.
	 */
	private static String textureResource(String rawName, String folderType) {
		if (rawName == null || rawName.isBlank())
			return null;
		String namespace = "tagadas_world";
		String path = rawName.trim().replace('\\', '/');
		int colon = path.indexOf(':');
		if (colon >= 0) {
			namespace = path.substring(0, colon);
			path = path.substring(colon + 1);
		}
		if (path.isBlank() || path.startsWith("/"))
			return null;
		String folder = switch (folderType == null ? "SCREEN" : folderType) {
			case "ITEM" -> "item";case "BLOCK" -> "block";default -> "screens";
		};
		if (!path.startsWith("textures/")) {
			if (path.startsWith("item/") || path.startsWith("block/") || path.startsWith("screens/"))
				path = "textures/" + path;
			else
				path = "textures/" + folder + "/" + path;
		}
		if (!path.endsWith(".png"))
			path += ".png";
		// Names with upper-case letters or other characters outside these sets, and paths with
		// empty, '.' or '..' segments such as 'a//b', give null, so nothing is drawn.
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+"))
			return null;
		for (String part : path.split("/", -1)) {
			if (part.isEmpty() || ".".equals(part) || "..".equals(part))
				return null;
		}
		return namespace + ":" + path;
	}

	/**
	 * Draws the texture stretched to fill the element box; when the name resolves to null, the
	 * image is skipped silently.
	 */
	private void renderResourceImage(GuiGraphics g, String rawName, String folderType, int x, int y, int w, int h) {
		String resource = textureResource(rawName, folderType);
		if (resource == null)
			return;
		int colon = resource.indexOf(':');
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(resource.substring(0, colon), resource.substring(colon + 1));
		// Rasterisation en résolution réelle puis UV 0..1 : image pleinement visible.
		int screenX = this.sx(x);
		int screenY = this.sy(y);
		int screenW = Math.max(1, this.sx(x + w) - screenX);
		int screenH = Math.max(1, this.sy(y + h) - screenY);
		g.blit(id, screenX, screenY, 0.0F, 0.0F, screenW, screenH, screenW, screenH);
	}

	/**
	 * Adds a default arrow only in a direction where the page has no NAV element of its own, then
	 * prints the page counter within the current category, e.g. '2 / 2' on the second of two
	 * pages. currentPage has already clamped the indexes during render.
	 */
	private void renderNavigation(GuiGraphics g, int bx, int by) {
		Page page = this.currentPage();
		if (page != null) {
			if (this.canAdvance(-1) && !this.hasNavigationElement(page, "NAV_PREV")) {
				VisualElement prev = this.defaultNavigationElement(false);
				this.renderNavigationArrow(g, prev, bx + prev.x, by + prev.y, prev.width, prev.height, false);
				this.addClickRegion(bx + prev.x, by + prev.y, prev.width, prev.height, "nav", "prev");
			}
			if (this.canAdvance(+1) && !this.hasNavigationElement(page, "NAV_NEXT")) {
				VisualElement next = this.defaultNavigationElement(true);
				this.renderNavigationArrow(g, next, bx + next.x, by + next.y, next.width, next.height, true);
				this.addClickRegion(bx + next.x, by + next.y, next.width, next.height, "nav", "next");
			}
		}
		this.drawCenteredD(g, Component.literal((this.pageIndex + 1) + " / " + CATEGORIES[this.categoryIndex].pages.length), bx + PAGE_W / 2, by + PAGE_H - 14, 0xFF806B52);
	}

	private boolean hasNavigationElement(Page page, String type) {
		for (VisualElement e : page.elements)
			if (type.equals(e.type))
				return true;
		return false;
	}

	/**
	 * Fallback arrow: 18 x 18 units near a bottom corner, transparent style, with a chevron glyph
	 * because align is LEFT.
	 */
	private VisualElement defaultNavigationElement(boolean next) {
		return new VisualElement(next ? "NAV_NEXT" : "NAV_PREV", next ? PAGE_W - 30 : 12, PAGE_H - 42, 18, 18, "", "LEFT", "", new String[0], 100, "", "", "", "TRANSPARENT", "#FFF4D6", "#6D5237", "#6A5842", "", "SCREEN", "NONE");
	}

	/**
	 * With the IMAGE style and an image name, the image replaces both background and glyph.
	 * Otherwise the style draws the background (TRANSPARENT and unknown styles draw none) and
	 * align picks the glyph: CENTER gives a triangle, RIGHT a double chevron and anything else a
	 * single chevron.
	 */
	private void renderNavigationArrow(GuiGraphics g, VisualElement e, int x, int y, int w, int h, boolean next) {
		int bg = parseHexColor(e.buttonBackgroundColor, 0xFFFFF4D6);
		int border = parseHexColor(e.buttonBorderColor, 0xFF6D5237);
		int color = parseHexColor(e.buttonTextColor, 0xFF6A5842);
		boolean customImage = e.buttonImageName != null && !e.buttonImageName.isBlank();
		if ("IMAGE".equals(e.buttonStyle) && customImage) {
			this.renderResourceImage(g, e.buttonImageName, e.buttonImageType, x, y, w, h);
			return;
		}
		switch (e.buttonStyle) {
			case "CLASSIC" -> {
				this.fillD(g, x, y, x + w, y + h, border);
				if (w > 4 && h > 4)
					this.fillD(g, x + 2, y + 2, x + w - 2, y + h - 2, bg);
			}
			case "FLAT" -> {
				this.fillD(g, x, y, x + w, y + h, bg);
			}
			case "OUTLINE" -> this.drawButtonBorder(g, x, y, w, h, border, 1);
			default -> {
			}
		}
		String style = switch (e.align) {
			case "CENTER" -> "TRIANGLE";
			case "RIGHT" -> "DOUBLE";
			default -> "CHEVRON";
		};
		this.paintNavigationGlyphD(g, x, y, w, h, next, style, color);
	}

	/**
	 * Works in screen pixels so strokes stay sharp at any scale. For an 18 x 18 box at scale 1,
	 * size = 6 and stroke = 2. The triangle is 13 columns whose half-height shrinks from 6 to 0;
	 * it points right for next and left otherwise.
	 */
	private void paintNavigationGlyphD(GuiGraphics g, int x, int y, int w, int h, boolean next, String style, int color) {
		int sx1 = this.sx(x);
		int sy1 = this.sy(y);
		int sx2 = this.sx(x + w);
		int sy2 = this.sy(y + h);
		int sw = Math.max(3, sx2 - sx1);
		int sh = Math.max(3, sy2 - sy1);
		int cx = sx1 + sw / 2;
		int cy = sy1 + sh / 2;
		int size = Math.max(2, Math.min(sw, sh) / 3);
		int stroke = Math.max(1, Math.min(sw, sh) / 9);
		if ("TRIANGLE".equals(style)) {
			int steps = size * 2;
			for (int i = 0; i <= steps; i++) {
				int px = next ? cx - size + i : cx + size - i;
				int span = Math.max(0, size - i / 2);
				g.fill(px, cy - span, px + stroke, cy + span + 1, color);
			}
			return;
		}
		this.paintChevronStrokeScreen(g, cx, cy, size, stroke, next, color, 0);
		if ("DOUBLE".equals(style)) {
			// The second chevron is drawn behind the first, offset against the direction of
			// travel; size 6 gives an offset of 4.
			int offset = Math.max(2, size / 2 + 1);
			this.paintChevronStrokeScreen(g, cx, cy, size, stroke, next, color, next ? -offset : offset);
		}
	}

	/**
	 * Draws a chevron as two diagonal arms, each made of size + 1 stroke-sized squares, meeting at
	 * the centre row. For next the tip is on the right, forming '>'; phase shifts the whole shape
	 * horizontally.
	 */
	private void paintChevronStrokeScreen(GuiGraphics g, int cx, int cy, int size, int stroke, boolean next, int color, int phase) {
		for (int i = 0; i <= size; i++) {
			int px = (next ? cx - size / 2 + i : cx + size / 2 - i) + phase;
			g.fill(px, cy - size + i, px + stroke, cy - size + i + stroke, color);
			g.fill(px, cy + size - i, px + stroke, cy + size - i + stroke, color);
		}
	}

	/**
	 * Walks one page from the current position across category boundaries, skipping categories
	 * with no pages. Going forward from the last page of a category lands on page 0 of the next;
	 * going back from page 0 lands on the last page of the previous one. Returns false at the very
	 * start or end of the book, or when there are no categories.
	 */
	private boolean canAdvance(int direction) {
		if (CATEGORIES.length == 0)
			return false;
		int topCategory = HIDE_NEXT_ARROW_AT_CATEGORY_END && direction > 0 ? this.categoryIndex + 1 : CATEGORIES.length - 1;
		int category = this.categoryIndex;
		int page = this.pageIndex + direction;
		if (direction > 0) {
			while (category < CATEGORIES.length && page >= CATEGORIES[category].pages.length) {
				category++;
				page = 0;
			}
			return category < CATEGORIES.length && category <= topCategory;
		}
		// An empty previous category sets page to -1, so the loop keeps stepping back.
		while (category >= 0 && page < 0) {
			category--;
			if (category >= 0)
				page = CATEGORIES[category].pages.length - 1;
		}
		return category >= 0;
	}

	/**
	 * Unrotated form of the method below.
	 */
	private void renderRichTextBlock(GuiGraphics g, String source, int x, int y, int maxWidth, int maxHeight, String align) {
		this.renderRichTextBlock(g, source, x, y, maxWidth, maxHeight, align, 0);
	}

	/**
	 * Lays out the markup, then draws lines from the top of the box until its height is used up,
	 * aligning each line within maxWidth. Each glyph is drawn in its own pose and advanced by its
	 * snapped screen width, so positions along a line accumulate in screen pixels while line
	 * starts are set in design units. For rotated text only the sign of rotation decides
	 * placement: negative places lines left to right with text running up from the bottom,
	 * positive places lines right to left with text running down.
	 */
	private void renderRichTextBlock(GuiGraphics g, String source, int x, int y, int maxWidth, int maxHeight, String align,
			int rotation) {
		List<Glyph> glyphs = this.buildGlyphs(source == null ? "" : source);
		List<Line> lines = this.wrapGlyphs(glyphs, Math.max(1, maxWidth));
		int yy = y;
		for (Line line : lines) {
			if (yy >= y + maxHeight)
				break;
			int start = 0;
			// A paragraph's alignment from an [align] tag overrides the element's align.
			String lineAlign = line.align == null ? align : line.align;
			if ("CENTER".equals(lineAlign))
				start = Math.max(0, (maxWidth - line.width) / 2);
			else if ("RIGHT".equals(lineAlign))
				start = Math.max(0, maxWidth - line.width);
			int screenX = this.sx(x + start);
			int screenY = this.sy(yy);
			if (rotation < 0) {
				screenX = this.sx(x + (yy - y));
				screenY = this.sy(y + maxWidth - start);
			} else if (rotation > 0) {
				screenX = this.sx(x + maxHeight - (yy - y));
				screenY = this.sy(y + start);
			}
			for (Glyph glyph : line.glyphs) {
				// A glyph that would cross the bottom of the box is not drawn, and the rest of its
				// line is dropped.
				if (yy + glyph.height > y + maxHeight)
					break;
				float s = this.crispTextScale(glyph.scale * this.uiScale);
				PoseStack pose = g.pose();
				pose.pushPose();
				pose.translate(screenX, screenY, 0);
				if (rotation != 0)
					pose.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(rotation)));
				pose.scale(s, s, 1.0F);
				g.drawString(this.font, glyph.component, 0, 0, 0xFF38291E, false);
				pose.popPose();
				int glyphScreenW = this.glyphScreenAdvance(glyph.component, glyph.scale);
				int glyphScreenH = this.glyphScreenHeight(glyph.scale);
				// Only non-blank glyphs inside [url] or [page] get a region, so spaces within a
				// link are not clickable. For rotated text the region's width and height are
				// swapped to follow the glyph.
				if (glyph.actionType != null && !glyph.raw.isBlank()) {
					if (rotation < 0)
						this.addScreenClickRegion(screenX, screenY - glyphScreenW, glyphScreenH, glyphScreenW, glyph.actionType, glyph.actionTarget);
					else if (rotation > 0)
						this.addScreenClickRegion(screenX - glyphScreenH, screenY, glyphScreenH, glyphScreenW, glyph.actionType, glyph.actionTarget);
					else
						this.addScreenClickRegion(screenX, screenY, glyphScreenW, glyphScreenH, glyph.actionType, glyph.actionTarget);
				}
				if (rotation < 0)
					screenY -= glyphScreenW;
				else if (rotation > 0)
					screenY += glyphScreenW;
				else
					screenX += glyphScreenW;
			}
			// Lines are at least 10 design units apart, which is also the height of an empty line.
			yy += Math.max(10, line.height);
		}
	}

	/**
	 * Screen width of one glyph: the font width times the snapped scale, rounded up. Example: a
	 * glyph the font measures as 6, at size 12 (scale 1.33), uiScale 1 and GUI scale 2, snaps to
	 * 1.5 and gives 9 pixels. One extra pixel is added whenever the UI is shrunk.
	 */
	private int glyphScreenAdvance(Component component, float glyphScale) {
		float s = this.crispTextScale(glyphScale * this.uiScale);
		int w = Math.max(1, (int) Math.ceil(this.font.width(component) * s));
		if (this.uiScale < 0.999F)
			w += 1;
		return w;
	}

	/**
	 * Screen height from the base font height of 9; the same example gives ceil(13.5) = 14 pixels.
	 */
	private int glyphScreenHeight(float glyphScale) {
		float s = this.crispTextScale(glyphScale * this.uiScale);
		return Math.max(1, (int) Math.ceil(9.0F * s) + (this.uiScale < 0.999F ? 1 : 0));
	}

	/**
	 * Greedy word wrap on design-unit widths. A newline glyph always ends the line, even an empty
	 * one. Blank glyphs are kept only between words that fit; a blank that would overflow ends the
	 * line and is dropped, as are blanks at the start of a line. A word wider than maxWidth is
	 * split glyph by glyph, and each line receives the alignment of the first glyph of its
	 * paragraph.
	 */
	private List<Line> wrapGlyphs(List<Glyph> glyphs, int maxWidth) {
		List<Line> lines = new ArrayList<>();
		Line line = new Line();
		String paragraphAlign = null;
		boolean paragraphStart = true;
		for (int i = 0; i < glyphs.size();) {
			Glyph first = glyphs.get(i);
			// The paragraph's alignment is taken from its first glyph even when that glyph is a
			// space.
			if (paragraphStart && !first.newline) {
				paragraphAlign = first.align;
				paragraphStart = false;
			}
			if (first.newline) {
				// Setting align here overrides the value Line.add took from the line's first
				// glyph.
				line.align = paragraphAlign;
				lines.add(line);
				line = new Line();
				paragraphStart = true;
				paragraphAlign = null;
				i++;
				continue;
			}
			if (first.raw.isBlank()) {
				if (!line.glyphs.isEmpty()) {
					if (line.width + first.width > maxWidth) {
						line.align = paragraphAlign;
						lines.add(line);
						line = new Line();
					} else {
						line.add(first);
					}
				}
				i++;
				continue;
			}
			List<Glyph> word = new ArrayList<>();
			int wordWidth = 0;
			int j = i;
			while (j < glyphs.size()) {
				Glyph glyph = glyphs.get(j);
				if (glyph.newline || glyph.raw.isBlank())
					break;
				word.add(glyph);
				wordWidth += glyph.width;
				j++;
			}
			// A word that doesn't fit moves to a new line, unless the line is already empty, since
			// the word would then fit nowhere.
			if (!line.glyphs.isEmpty() && line.width + wordWidth > maxWidth) {
				line.align = paragraphAlign;
				lines.add(line);
				line = new Line();
			}
			if (wordWidth <= maxWidth) {
				for (Glyph glyph : word)
					line.add(glyph);
			} else {
				for (Glyph glyph : word) {
					if (!line.glyphs.isEmpty() && line.width + glyph.width > maxWidth) {
						line.align = paragraphAlign;
						lines.add(line);
						line = new Line();
					}
					line.add(glyph);
				}
			}
			i = j;
		}
		line.align = paragraphAlign;
		lines.add(line);
		return lines;
	}

	/**
	 * Expands the parsed tokens into one glyph per code point, converting widths and heights from
	 * screen pixels back to design units by dividing by uiScale. The glyph list therefore depends
	 * on the current scale and is rebuilt on each render. Carriage returns are dropped and each
	 * line feed becomes a newline glyph.
	 */
	private List<Glyph> buildGlyphs(String source) {
		List<Glyph> glyphs = new ArrayList<>();
		List<RichToken> tokens = parse(source);
		for (RichToken token : tokens) {
			State state = token.state;
			float scale = Math.max(0.05F, state.size / 9.0F);
			for (int i = 0; i < token.text.length();) {
				int cp = token.text.codePointAt(i);
				i += Character.charCount(cp);
				if (cp == '\r')
					continue;
				if (cp == '\n') {
					glyphs.add(Glyph.newLineGlyph());
					continue;
				}
				String raw = new String(Character.toChars(cp));
				Component component = this.styledComponent(raw, state);
				int screenW = this.glyphScreenAdvance(component, scale);
				int screenH = this.glyphScreenHeight(scale);
				// Example: 9 screen pixels at uiScale 0.5 become 18 design units.
				int w = Math.max(1, (int) Math.ceil(screenW / Math.max(0.05F, this.uiScale)));
				int h = Math.max(1, (int) Math.ceil(screenH / Math.max(0.05F, this.uiScale)));
				glyphs.add(new Glyph(raw, component, scale, w, h, false, state.actionType, state.actionTarget, state.align));
			}
		}
		return glyphs;
	}

	/**
	 * Link text is always underlined and, when no [color] applies, drawn in a fixed blue.
	 */
	private Component styledComponent(String raw, State state) {
		Style style = Style.EMPTY.withBold(state.bold).withItalic(state.italic).withUnderlined(state.underline || state.actionType != null)
				.withStrikethrough(state.strike).withObfuscated(state.obfuscated);
		if (state.color != null)
			style = style.withColor(state.color);
		else if (state.actionType != null)
			style = style.withColor(0x2F62C9);
		return Component.literal(raw).withStyle(style);
	}

	/**
	 * Splits markup into runs of text, each carrying a copy of the style in force. Opening a tag
	 * pushes the style from before it. A closing tag pops back to its matching opening tag and
	 * also undoes tags opened inside it, so '[b][i]x[/b]y' makes y plain. A closing tag with no
	 * open match is removed and changes nothing, and tags left open last to the end.
	 */
	private static List<RichToken> parse(String source) {
		List<RichToken> tokens = new ArrayList<>();
		Deque<StateFrame> stack = new ArrayDeque<>();
		State current = new State();
		Matcher matcher = TAG_PATTERN.matcher(source);
		int last = 0;
		while (matcher.find()) {
			// Text between tags is stored with a snapshot of the style, so later changes to
			// current don't alter earlier tokens.
			if (matcher.start() > last)
				tokens.add(new RichToken(source.substring(last, matcher.start()), current.copy()));
			boolean closing = !matcher.group(1).isEmpty();
			String tag = matcher.group(2).toLowerCase(Locale.ROOT);
			String value = matcher.group(3);
			if (closing) {
				boolean found = false;
				for (StateFrame frame : stack) {
					if (frame.tag.equals(tag)) {
						found = true;
						break;
					}
				}
				if (found) {
					while (!stack.isEmpty()) {
						StateFrame frame = stack.pop();
						current = frame.previous;
						if (frame.tag.equals(tag))
							break;
					}
				}
			} else {
				stack.push(new StateFrame(tag, current.copy()));
				switch (tag) {
					case "b" -> current.bold = true;
					case "i" -> current.italic = true;
					case "u" -> current.underline = true;
					case "s" -> current.strike = true;
					case "obf" -> current.obfuscated = true;
					// Non-numeric sizes give 12; numbers are clamped to 6..48.
					case "size" -> current.size = safeInt(value, DEFAULT_SIZE, 6, 48);
					// An invalid colour value sets null, which clears any colour from an outer
					// tag.
					case "color" -> current.color = parseColor(value);
					case "url" -> {
						current.actionType = "url";
						// A tag without '=' gives an empty target; mouseClicked then ignores a
						// url, and an empty page id matches none of the shown ids.
						current.actionTarget = value == null ? "" : value;
					}
					case "page" -> {
						current.actionType = "page";
						current.actionTarget = value == null ? "" : value;
					}
					// Any value other than left, center or right (in any case) becomes LEFT.
					case "align" -> current.align = value != null && List.of("LEFT", "CENTER", "RIGHT").contains(value.toUpperCase(Locale.ROOT)) ? value.toUpperCase(Locale.ROOT) : "LEFT";
				}
			}
			last = matcher.end();
		}
		if (last < source.length())
			tokens.add(new RichToken(source.substring(last), current.copy()));
		return tokens;
	}

	/**
	 * Same '#RRGGBB' check as parseHexColor, but returns RGB without alpha, or null.
	 */
	private static Integer parseColor(String value) {
		try {
			if (value == null || !value.matches("#[0-9a-fA-F]{6}"))
				return null;
			return Integer.parseInt(value.substring(1), 16);
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Parses the value and clamps it to [min, max]; null or non-numeric input returns def.
	 */
	private static int safeInt(String value, int def, int min, int max) {
		try {
			return Math.max(min, Math.min(max, Integer.parseInt(value)));
		} catch (Exception ignored) {
			return def;
		}
	}

	/**
	 * Clamps categoryIndex and pageIndex into range as a side effect, then returns the page, or
	 * null when there are no categories or the category is empty.
	 */
	private Page currentPage() {
		if (CATEGORIES.length == 0)
			return null;
		this.categoryIndex = Math.max(0, Math.min(this.categoryIndex, CATEGORIES.length - 1));
		Category category = CATEGORIES[this.categoryIndex];
		if (category.pages.length == 0)
			return null;
		this.pageIndex = Math.max(0, Math.min(this.pageIndex, category.pages.length - 1));
		return category.pages[this.pageIndex];
	}

	/**
	 * Opens the first page of the category with this id and scrolls the sidebar to the block
	 * holding its row; index 12, for example, gives list page 1. An unknown id leaves everything
	 * unchanged.
	 */
	private void selectCategoryById(String id) {
		for (int i = 0; i < CATEGORIES.length; i++) {
			if (CATEGORIES[i].id.equals(id)) {
				this.categoryIndex = i;
				this.categoryListPage = i / CATEGORY_ROWS;
				this.pageIndex = 0;
				return;
			}
		}
	}

	/**
	 * Searches every category for the page id and selects the first match; with no match the
	 * position stays as it is.
	 */
	private void selectPageById(String pageId) {
		for (int c = 0; c < CATEGORIES.length; c++) {
			for (int p = 0; p < CATEGORIES[c].pages.length; p++) {
				if (CATEGORIES[c].pages[p].id.equals(pageId)) {
					this.categoryIndex = c;
					this.categoryListPage = c / CATEGORY_ROWS;
					this.pageIndex = p;
					return;
				}
			}
		}
	}

	/**
	 * Repeats the walk done by canAdvance and commits the result, keeping the sidebar on the block
	 * that holds the new category.
	 */
	private void advancePage(int direction) {
		if (!this.canAdvance(direction))
			return;
		int c = this.categoryIndex;
		int p = this.pageIndex + direction;
		if (direction > 0) {
			while (c < CATEGORIES.length && p >= CATEGORIES[c].pages.length) {
				c++;
				p = 0;
			}
			if (c >= CATEGORIES.length)
				return;
		} else {
			while (c >= 0 && p < 0) {
				c--;
				if (c >= 0)
					p = CATEGORIES[c].pages.length - 1;
			}
			if (c < 0)
				return;
		}
		this.categoryIndex = c;
		this.categoryListPage = c / CATEGORY_ROWS;
		this.pageIndex = p;
	}

	/**
	 * Replaces this screen with a confirmation dialog. The URI is opened only on confirm, and the
	 * book is reopened in both cases with its position kept.
	 */
	private void openExternalLinkWithWarning(String target) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setScreen(new ConfirmLinkScreen(confirmed -> {
			if (confirmed)
				Util.getPlatform().openUri(target);
			minecraft.setScreen(this);
		}, target, false));
	}

	/**
	 * Only the left button uses regions, which come from the previous render. They are searched
	 * last to first so the one drawn last wins, and any hit consumes the click even if its target
	 * matches nothing.
	 */
	@Override
	public boolean mouseClicked(double mx, double my, int button) {
		if (button == 0) {
			for (int i = this.clickRegions.size() - 1; i >= 0; i--) {
				ClickRegion region = this.clickRegions.get(i);
				if (region.contains(mx, my)) {
					switch (region.type) {
						case "category" -> this.selectCategoryById(region.target);
						case "page" -> this.selectPageById(region.target);
						case "category_list" -> this.changeCategoryListPage("next".equals(region.target) ? 1 : -1);
						case "nav" -> this.advancePage("next".equals(region.target) ? 1 : -1);
						case "url" -> {
							// Only http and https links are opened; other schemes are consumed
							// without action.
							if (region.target.startsWith("https://") || region.target.startsWith("http://"))
								this.openExternalLinkWithWarning(region.target);
						}
					}
					return true;
				}
			}
		}
		return super.mouseClicked(mx, my, button);
	}

	/**
	 * Records of the static book model; a category's pages keep reading order.
	 */
	private record Category(String id, String name, Page[] pages) {
	}

	private record Page(String id, String title, boolean showTitle, Title titleDesign, VisualElement[] elements) {
	}

	/**
	 * Title layout in design units relative to the page. rotation is in degrees and only its sign
	 * is used for placement; the bar is a separate filled rectangle.
	 */
	private record Title(String content, String align, int x, int y, int width, int height, int rotation, boolean barVisible,
			String barColor, int barX, int barY, int barWidth, int barHeight) {
	}

	/**
	 * One page element, whose type selects which fields matter: content and align for TEXT,
	 * mediaName for IMAGE, frames and frameDelay (ms) for GIF, label, targets and button fields
	 * for BUTTON, and the button fields plus align for the NAV arrows.
	 */
	private record VisualElement(String type, int x, int y, int width, int height, String content, String align, String mediaName,
			String[] frames, int frameDelay, String label, String targetCategoryId, String targetPageId, String buttonStyle,
			String buttonBackgroundColor, String buttonBorderColor, String buttonTextColor, String buttonImageName,
			String buttonImageType, String buttonImageMode) {
	}

	/**
	 * Screen-pixel hit box with inclusive left and top edges and exclusive right and bottom edges.
	 */
	private record ClickRegion(int x, int y, int width, int height, String type, String target) {
		boolean contains(double mx, double my) {
			return mx >= this.x && mx < this.x + this.width && my >= this.y && my < this.y + this.height;
		}
	}

	/**
	 * Mutable markup style used while parsing; color null means the default text colour, and
	 * actionType is 'url', 'page' or null.
	 */
	private static final class State {
		boolean bold;
		boolean italic;
		boolean underline;
		boolean strike;
		boolean obfuscated;
		int size = DEFAULT_SIZE;
		Integer color;
		String actionType;
		String actionTarget;
		String align;

		/**
		 * Copies every field so each token and stack frame keeps its own snapshot.
		 */
		State copy() {
			State copy = new State();
			copy.bold = this.bold;
			copy.italic = this.italic;
			copy.underline = this.underline;
			copy.strike = this.strike;
			copy.obfuscated = this.obfuscated;
			copy.size = this.size;
			copy.color = this.color;
			copy.actionType = this.actionType;
			copy.actionTarget = this.actionTarget;
			copy.align = this.align;
			return copy;
		}
	}

	/**
	 * The tag that was opened and the style to restore when it closes.
	 */
	private record StateFrame(String tag, State previous) {
	}

	private record RichToken(String text, State state) {
	}

	/**
	 * One laid-out character; width and height are in design units, and scale is the markup size
	 * divided by 9.
	 */
	private record Glyph(String raw, Component component, float scale, int width, int height, boolean newline, String actionType,
			String actionTarget, String align) {
		/**
		 * Marks a line break; it has no width and is never added to a Line.
		 */
		static Glyph newLineGlyph() {
			return new Glyph("", Component.empty(), 1.0F, 0, 10, true, null, null, null);
		}
	}

	/**
	 * A wrapped line: its glyphs, their summed width and the height of the tallest glyph.
	 */
	private static final class Line {
		final List<Glyph> glyphs = new ArrayList<>();
		int width;
		int height = 0;
		String align;

		void add(Glyph glyph) {
			if (this.glyphs.isEmpty())
				this.align = glyph.align;
			this.glyphs.add(glyph);
			this.width += glyph.width;
			this.height = Math.max(this.height, glyph.height);
		}
	}
}
