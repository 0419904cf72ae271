/*
 * Reveals pages of characters one at a time from the frame callback a(delta). While the current
 * page has unshown characters, showNextChar runs after each charDelay seconds. It raises
 * visibleCount by one, calls container.e() and passes container.b a new label from the subclass's
 * createLabel holding the first visibleCount characters. The caller drives advance, which jumps to
 * the page's last character mid-page, turns to the next page on a finished page, and calls the
 * TextFinishedListener after the last finished page.
 */
package jp.telnevan.nyabel.menu;

public abstract class TypewriterPanel extends com.badlogic.gdx.scenes.scene2d.Group {

	private char[][] pages;
	private int pageIndex;
	private char[] currentPage;
	
	private float originX;
	private float originY;
	private TextFinishedListener finishListener;
	private float charTimer;
	private int visibleCount;

	private com.badlogic.gdx.scenes.scene2d.Group container;
	private boolean instant;
	private static float charDelay = 0.03f;

	public TypewriterPanel(char[][] pages, float originX_, float originY_, TextFinishedListener onFinishedText) {
		originX = originX_;
		originY = originY_;

		container = new com.badlogic.gdx.scenes.scene2d.Group();
		b(container);
		
		visibleCount = 0;
		charTimer = 0;
		this.pages = pages;
		this.pageIndex = 0;

		// pages must hold at least one page, or pages[0] throws.
		currentPage = this.pages[0];
		finishListener = onFinishedText;
        instant = false;
	}

	public TypewriterPanel(char[][] pages, boolean instant, TextFinishedListener onFinishedText) {
		container = new com.badlogic.gdx.scenes.scene2d.Group();
		b(container);

		visibleCount = 0;
		charTimer = 0;
		this.pages = pages;
		this.pageIndex = 0;

		currentPage = this.pages[0];
		finishListener = onFinishedText;
		this.instant = instant;
	}

	private void showNextChar() {
		container.e();
		
		visibleCount++;
		
		String currentText = String.copyValueOf(currentPage, 0, visibleCount);

		com.badlogic.gdx.scenes.scene2d.ui.Label currentLabel = createLabel(currentText);
		container.b(currentLabel);

        // instant only skips this repositioning; characters still appear one per charDelay.
        if (!instant) {
            a(originX, originY - currentLabel.m());
        }
	}
	
	public abstract com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text);
		

	private boolean isLastPage() {
		return (pageIndex+1) >= pages.length;
	}
	private boolean isPageFinished() {
		return visibleCount >= pages[pageIndex].length;
	}
	@Override
	public void a(float delta) {
		super.a(delta);

		if (visibleCount < pages[pageIndex].length) {
			charTimer += delta;
			// charTimer resets to 0 rather than subtracting charDelay, so at most one character
			// appears per frame; a 0.1 s frame still shows just one.
			if (charTimer >= charDelay) {
				showNextChar();
				charTimer = 0;
			}
		}
	}


	/**
	 * Finishes the current page, turns to the next one, or notifies the
	 * listener after the last page.
	 * 
	 * @param hurryText whether a newly turned page is shown almost at once
	 */
	public void advance(boolean hurryText) {
		// For a 10-character page at visibleCount 3, advance sets 9, and the next tick shows all
		// 10; a second advance then turns the page.
		if (isPageFinished()) {
			if (isLastPage()) {
				finishListener.onTextFinished();

			} else {
				//next page
				pageIndex++;
				currentPage = pages[pageIndex];
				// hurryText starts the new page one character short, so the next tick shows it
				// whole; otherwise the page starts empty.
				visibleCount = hurryText ? pages[pageIndex].length - 1
						: 0;
			}
		}
		else { 
			// Finish page
			visibleCount = pages[pageIndex].length -1;
		}
	}
}
