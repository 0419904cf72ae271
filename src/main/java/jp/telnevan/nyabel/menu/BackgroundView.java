/*
 * Builds a stack of era-specific background images and keeps them chained so they scroll as one
 * column. setEra chooses the era, rebuilds the backgrounds list through rebuildBackgrounds, then
 * stores that era's scrollHeight. startScroll gives layer 0 to a FallAction, and each a(delta)
 * call repositions every later layer from the one below it, so only layer 0 is moved directly.
 * setEra must run before startScroll, which reads backgrounds.get(0).
 */
package jp.telnevan.nyabel.menu;

import java.util.ArrayList;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.FallAction;
import jp.telnevan.nyabel.action.FinishCallback;
import jp.telnevan.nyabel.common.StageResolver;

public class BackgroundView extends com.badlogic.gdx.scenes.scene2d.Group implements FinishCallback
{
	public Era era;
	private int scrollHeight;
	public ArrayList<com.badlogic.gdx.scenes.scene2d.ui.Image> backgrounds = new ArrayList<com.badlogic.gdx.scenes.scene2d.ui.Image>();
	
	/**
	 * Only the five single-image eras reach this method from rebuildBackgrounds, so the empty
	 * default is not used there.
	 */
	private String getBackgroundPath()
	{
		String texture ="";
		switch (era)
		{
		case GENESIS:
			texture += "bg/bg1@2x.png";
			break;
		case NEKOPOTAMIA:
			texture += "bg/bg2@2x.png";
			break;
		case RONYA:
			texture += "bg/bg3@2x.png";
			break;
		case RUNEKSSANS:
			texture += "bg/bg4@2x.png";
			break;
		case NYAN_REVOLUTION:
			texture += "bg/bg5@2x.png";
			break;
		default:
			break;
		}
		return texture;
	}
	
	private void reset()
	{
		rebuildBackgrounds(0);
	}
	
	private int getScrollHeight(Era era)
	{
		int scrollHeight;
		switch (era)
		{
		case NYAN_REVOLUTION:
			scrollHeight = 100;
			break;
		case GENESIS:
		case NEKOPOTAMIA:
		case RONYA:
		case RUNEKSSANS:	
			scrollHeight = 200;
			break;
		default:
			scrollHeight = 100;
			break;
		}
		
		return scrollHeight;
		
	}
	
	/**
	 * One image for the five listed eras, two for POST_NEKOISM, and six for every other era, where
	 * the sixth repeats bg7_1 so the column can wrap. Every branch adds at least one layer, so
	 * get(0) at the end is in range.
	 */
	private void rebuildBackgrounds(float height)
	{
		for(com.badlogic.gdx.scenes.scene2d.ui.Image layer : backgrounds)
			removeActor(layer);
		
		backgrounds.clear();
		com.badlogic.gdx.scenes.scene2d.ui.Image layer;
		switch (era)
				{
				case GENESIS:
				case NEKOPOTAMIA:		
				case RONYA:
				case RUNEKSSANS:
				case NYAN_REVOLUTION:
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture(getBackgroundPath()));
					backgrounds.add(layer);
					break;
				
				case POST_NEKOISM:
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg6_1@2x.png"));
					backgrounds.add(0, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg6_2@2x.png"));
					backgrounds.add(1, layer);
					break;
					
					
					
				default:
					//バックグラウンドをいくつか読み込む
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_1@2x.png"));
					backgrounds.add(0, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_2@2x.png"));
					backgrounds.add(1, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_3@2x.png"));
					backgrounds.add(2, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_4@2x.png"));
					backgrounds.add(3, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_5@2x.png"));
					backgrounds.add(4, layer);
					layer = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg7_1@2x.png"));
					backgrounds.add(5, layer);
					
					break;
				}
		
		for(com.badlogic.gdx.scenes.scene2d.ui.Image aBackground : backgrounds)
		{
			// Each insert at child index 0 goes in front of the earlier ones, so the list ends up
			// reversed: with six layers the last one is at index 0.
			addActorAt(0,aBackground);	
		}
		
		// scrollHeight still holds its value from before this call, because both setEra methods
		// assign it only after rebuilding.
		backgrounds.get(0).a(0, StageResolver.levelAt(height) * scrollHeight);
	}
	
	@Override
	public void onFinished() {
		
	}
	
public void startScroll()
{
		final BackgroundView view = this;
		
		  // FallAction gets this view together with the current scrollHeight; the view's
		  // onFinished body is empty.
		  backgrounds.get(0).a(new FallAction(view, scrollHeight));
	}
	

	
	@Override
	public void a(float delta) {
		super.a(delta);
	
		// The loop runs in ascending order, so each layer builds on the previous layer's updated
		// values: if layer 0 has k() -50 and m() 400, layer 1 gets a(0, 350).
		for(int i = 0; i < backgrounds.size(); i++)
		{
			
			com.badlogic.gdx.scenes.scene2d.ui.Image layer = backgrounds.get(i);
			//1枚目以外は今の位置から配置する
			
			if(i > 0)
			{
				float previousY = backgrounds.get(i - 1).k();
				layer.a(0, previousY + backgrounds.get(i - 1).m());
			}
		}
		//最後が地面下に出きったら繰り返す
		if(era == Era.COSMOS_GENERATION)
		{
		// Only COSMOS_GENERATION ends on a repeat of its first image. Once the last layer's k()
		// falls below 0, layer 0 is moved to that value.
		if(backgrounds.get(backgrounds.size() - 1).k() < 0)
		{
			//戻す
			backgrounds.get(0).a(backgrounds.get(0).j(), backgrounds.get(backgrounds.size() - 1).k()); 
		}
		}
	}
	
	public void setEra(Era era)
	{
		this.era = era;
		reset();
		scrollHeight = getScrollHeight(era);
	}
	public void setEra(Era era, float height)
	{
		this.era  = era;
		rebuildBackgrounds(height);
		scrollHeight = getScrollHeight(era);
		// Overrides the value rebuildBackgrounds gave layer 0, this time using the new
		// scrollHeight and the negated level.
		backgrounds.get(0).a(0, StageResolver.levelAt(height) * -1 * scrollHeight);
	}

}
