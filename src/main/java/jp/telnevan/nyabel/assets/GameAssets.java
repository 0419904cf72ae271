/*
 * Loads and owns the game's shared textures, animations and fonts as static fields that any scene
 * can read, and releases them together. Textures come through loadTexture or loadLinearTexture,
 * which share one path-keyed cache so each file is loaded once. The private loaders wrap cached
 * textures into animations, and createFont builds each font from one bundled TTF with a fixed
 * glyph set. loadAll first calls disposeAll, which disposes every cached texture and font and
 * nulls most animation fields, and then rebuilds everything. Any texture, region or font taken
 * before a later loadAll or disposeAll must not be used afterwards.
 */
package jp.telnevan.nyabel.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ゲームに用いるアセットを、すべてのゲームシーンがアクセスできるところに
 *  展開しておくクラス
 *  解放処理もここでまとめて行うことができる
 *
 */
public class GameAssets {

    //猫マテリアルのアニメーションオブジェクト
    public static Animation catMaterial1;
    /**
     * The catMaterial and catWork fields start null and are filled by their own loader during
     * loadAll, and disposeAll nulls them again.
     */
    public static Animation catMaterial2;
    public static Animation catMaterial3;
    public static Animation catMaterial4;
    public static Animation catMaterial5;
    public static Animation catMaterial6;
    //猫工事のアニメーションオブジェクト
    public static Animation catWork1;
    public static Animation catWork2;
    public static Animation catWork3;

    //雷
    public static Animation thunderRight;
    public static Animation thunderLeft;
    public static Animation thunderCenter;

    //爆発
    public static Animation explosion;

    //気球
    public static Animation balloon;

    //フォント
    public static BitmapFont dialogFont;
    /**
     * Each font field is generated by createFont in loadAll and is disposed and nulled by
     * disposeAll, so it is null before the first loadAll.
     */
    public static BitmapFont titleFont;
    public static BitmapFont statFont;
    public static BitmapFont descriptionFont;
    public static BitmapFont messageFont;
    public static BitmapFont skipFont;
    public static BitmapFont introFont;
    public static BitmapFont scoreFont;
    public static BitmapFont expFont;
    public static BitmapFont heightFont;
    public static BitmapFont completeFont;

    //テクスチャキャッシュマップ
    private static Map<String, Texture> textureCache = new HashMap<>();


    /**
     * 補間モードのテクスチャのロードメソッド
     * @param path 画像のパス
     * @return LibGDXのテクスチャオブジェクト
     */
    public static Texture loadLinearTexture(String path)
    {
        // This shares textureCache with loadTexture, so the filter is set only when this method is
        // the first to load a path. A path first loaded by loadTexture comes back with its filter
        // unchanged.
        Texture tx;
        //テクスチャロード
        if(textureCache.containsKey(path)) {
            //キャッシュマップにリソースが存在すればそれを使う
            tx = textureCache.get(path);
        }else{
            //なければロードしてキャッシュ
            tx = new Texture(Gdx.files.internal(path));
            // Linear filtering for both minifying and magnifying smooths the image when it is
            // drawn at a size other than its own, whereas loadTexture leaves libGDX's default
            // Nearest filtering.
            tx.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            //キャッシュに登録
            textureCache.put(path,tx);
        }
        // The cache owns the returned texture and disposeAll releases it. Disposing it anywhere
        // else would leave a dead texture in the cache for the next call.
        return tx;
    }

    /**
     * フォントを生成する
     * @param size フォントサイズ
     * @param characters 使用する文字
     * @return フォントオブジェクト
     */
    public static BitmapFont createFont(int size , String characters){

        // A new generator reads the TTF on every call, so loadAll opens the file once per font,
        // eleven times in all.
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/PixelMplus12-Bold" +
                ".ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.size = size;
        // Linear filtering on the glyph pages keeps scaled text smooth.
        param.magFilter = Texture.TextureFilter.Linear;
        param.minFilter = Texture.TextureFilter.Linear;
        // Only the listed characters get glyphs, so any string drawn with the returned font must
        // be built from this set.
        param.characters = characters;
        BitmapFont f = gen.generateFont(param);
        // The generator is not needed once the font is built. The BitmapFont stays usable, and
        // releasing it is left to disposeAll.
        gen.dispose();
        return f;
    }

    /**
     * すべての読み取りを行う
     */
    public static void loadAll(){

        //ロードするときは最初に解放を行う
        disposeAll();

        //テクスチャロード
        loadCatMaterial1();
        // disposeAll has just nulled these animation fields and cleared the cache, so each
        // loader's null guard passes and every animation is rebuilt over freshly loaded textures.
        loadCatMaterial2();
        loadCatMaterial3();
        loadCatMaterial4();
        loadCatMaterial5();
        loadCatMaterial6();
        loadCatWork1();
        loadCatWork2();
        loadCatWork3();
        loadThunderRight();
        loadThunderLeft();
        loadThunderCenter();
        loadExplosion();
        // The explosion and balloon loaders have no null guard and rebuild every time they run.
        loadBalloon();

        //共通フォントロード
        String dialogString = "\u3042\u306a\u3093\u304b\u306c\u3053\u304c\u5854\u5efa\u3066\u308b\u3067\u3059\u3051\u3069w\u3061\u3087\u3001\u3046\u3044\u3068\u306e\u30d6\u30ed\u30b0\u30cd\u30bf\u306b\u308f\u3082\u3060\u3088\u3002\u795e\u8a71\u6d41\u308c\u4ffa\u7834\u58ca\u3057\u304d\u3083\uff57\uff96\uff70\uff7c! \u30d1\u30ab\u30df\u30ca\u30ea\u843d\u305e\uff01\uff76\uff80\u2026\u300c\u305f\u9ad8\u6749\u30ef\u300d\u3063\u3048\u304f\u8abf\u5b50\u4e57\u308a\u904e\u304e\u3089\u60aa\u53cd\u7701\u307e\u306d\uff7b\uff7e\uff9d\u30a2\u30cb\u30e1\u898b\u9593\u3052\u30fc\u3072\u3055\u30de\u30ba\u3078\u5192\u6d9c\u308d\uff4a\uff4b\u304a\u7078\u3092\u636e\u305b\u51c4\u307f\u30ec\u30d9\u30eb\u3058\u30e4\u30c4\u3084\u672c\u6c17\u3081\u3047\u305d\u4ee5\u4e0a\u4e16\u754c\u6cd5\u5247\u4e71\u3049\u9858\u5012\u3041\u5b87\u5b99\uff77-\u624b\u306f\u8ca0\u3064\u6b63\u771f\u9298\u30ac\u30c1\u4e00\u6483";

        //制御文字を最後に付ける
        dialogString += (char)127;
        // The font is size 30, and dialogString is passed as built, with its appended char 127.
        dialogFont = createFont(30 , dialogString );

        // The title set adds ASCII letters, digits and punctuation to its other characters, again
        // ends with char 127, and is drawn at size 60.
        titleFont = createFont(60 ,
                "\u3042\u3044\u3046\u3048\u304a\u304b\u304d\u304f\u3051\u3053\u3055\u3057\u3059\u305b\u305d\u305f\u3061\u3064\u3066\u3068\u306a\u306b\u306c\u306d\u306e\u306f\u3072\u3075\u3078\u307b\u307e\u307f\u3080\u3081\u3082\u3084\u3086\u3088\u3089\u308a\u308b\u308c\u308d\u308f\u3092\u3093\u304c\u304e\u3050\u3052\u3054\u3056\u3058\u305a\u305c\u305e\u3060\u3062\u3065\u3067\u3069\u3070\u3073\u3076\u3079\u307c\u3071\u3074\u3077\u307a\u307d\u3083\u3085\u3087\u3063\uff1f\u5854\u5efa\u3001\u30d6\u30ed\u30b0\u30cd\u30bf\uff76\uff80\u9ad8\u6749\u30ef\u300c\u300d\u2026\uff01\u795e\u88c1\uff57\u8abf\u5b50\u4e57\u904e\u60aa\u53cd\u7701\uff7b\uff70\uff7e\uff9d\u30b9\u30ad\u30c3\u30d7ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*" + (char)127);
        //ステータス表示
        statFont = createFont(30 , "1234567890.塔目メートルEXP創成期ネコポタミア文明ロニャ帝国ッサンスにゃん業革命イズム宇宙ねこ世紀 " );
        //ステータス説明表示用
        descriptionFont = createFont(27  ,
                "\u91cd\u3044\u3082\u306e\u304c\u697d\u3005\u6301\u3061\u4e0a\u308b\u306b\u3083\uff01\u3053\u308c\u30d6\u30f3\u30e1\u30a4\u30c1\u30ab\u30e9\u266a\u300c\u3088\u3057\u3087\u2026\u3063\u3066\u3001\u300d\u52e2\u3064\u304d\u904e\u304e\u305f\u3092\u304b\uff1f\u30d0\u30b9\u5d29\u6a5f\u68b0\u3042\u3068\u305d\u52d5\u3059\u3054\u3084\u3070\u4ed8\u3051\u672a\u6765\u3089\u30fb\u306d\u305a\u307f\u3060\u306f\u307e\u3041\u3046\u3049\u901f\u3055\u306a\u5854\u5411\u843d\u304f\u3093\u9000\u907f\u308d\u3067\u884c\u65b9\u308f\u66f8\u30ed\u30dc\u30c3\u30c8\u69d8\u5b50\u304a\u30cd\u30ba\u30df\u3043\u52a9\u4eba\u5fc3\u5f37\u201d\u30fc\u66b4\u6295\u9060\u6750\u6599\u98db\u305b\u30cf\u30c6\u30af\u307d\u30c0\u30d7\u3076\u4fbf\u5229\u30aa\u3056\u308a\u904b" );
        //メッセージ表示
        messageFont = createFont(30  ,
                "そらにうかんだまぁるいところの模様がおさなみえ思ったね" +
                        "ちは仲間をあつめて「」行し。、ど塔高くよ神建造邪魔月り着でき!?" );
        //スキップ表示用
        skipFont = createFont(45  , "スキップ" );

        // Sizes and glyph sets differ per font, and each font can draw only what its own string
        // lists.
        introFont = createFont(30 ,
                "\u91cd\u3044\u6750\u6599\u3092\u3082\u3061\u529b\u5f37\u3068\u3046\u3066\u304d\u5de5\u4e8b\u73fe\u5834\u7981\u5247\u9805\u3067\u3059\u266a\u306e\u30d2\u30fc\u30ed\u3075\u3057\u304e\u306a\u30dd\u30c3\u30b1\u53f6\u3048\u304f\u308c\u308b\u3083\u308a\u3093\u304b\u3089\u3042\u3052\u4f5c\u696d\u3081\u3002\u53e4\u4ee3\u306b\u77e5\u6075\u305f\u3055\u306f\u3053\u5efa\u8a2d\u52b9\u7387\u3063\u3077\u30d0\u30e9\u30f3\u30b9\u304c\u3065\u9ad8\u30eb\u30a4\u6b63\u78ba\u30b3\u30c8\u5fc5\u8981\u30ca\u30a6\u6a5f\u68b0\u9032\u64cd\u3080\u305a\u307f\u30cd\u578b\u30dc\u50cd\u30d5\u30a1\u30af\u30ea\u5730\u7403\u5916\u901a\u7528\u6700\u5148\u7aef\u6280\u8853\u4e00\u6c17\u308f\u3084\u304a\u5973\u5b50\u30c1\u30d6\u3073\u307e\u30d1\u30ef\u30c9\u30c4\u8d85\u4eba\u5316\u80fd\u3054\uff0b\uff4d.0123456789exp\uff05\u5b66\u7fd2\uff1a\u8cfc\u5165\u6e08EXP" );

        // Score text such as "+12.5ｍ" fits this set of plus sign, digits, dot and full-width m.
        scoreFont = createFont(45 , "+0123456789.ｍ");
        // This covers values like "1,200EXP": digits, a comma and the letters E, X and P.
        expFont = createFont(40 , "0123456789,EXP");
        // Digits and a dot cover the number, and the other characters in the string cover the
        // label.
        heightFont = createFont(40 , "ただいまの塔現在高さ目メートル1234567890.");

        // Digits with a slash, a dot, a full-width m and a percent sign let counts like 12/30 and
        // values like 150.5ｍ render next to the label characters.
        completeFont = createFont(30 , "コンプリート：1234567890/最建設高度.ｍ再挑戦ボナス%");
    }

    //テクスチャ読み込みメソッドの用意

    public static Texture loadTexture(String path) {
        //テクスチャロード
        Texture tx = null;
        // This uses the same cache as loadLinearTexture, and a texture first created here keeps
        // libGDX's default filter.
        if(textureCache.containsKey(path)) {
            //キャッシュマップにリソースが存在すればそれを使う
            tx = textureCache.get(path);
        }else{
            //なければロードしてキャッシュ
            tx = new Texture(Gdx.files.internal(path));

            //キャッシュに登録
            textureCache.put(path,tx);

        }
        // Callers receive the cached instance, so repeated calls with one path return the same
        // object.
        return tx;

    }

    /**
     * リソースの解放を一括して行う
     */
    public static void disposeAll(){


        //テクスチャキャッシュマップの仕事
        if(textureCache != null){
            // Every cached texture is disposed before the map is cleared, so the next load of any
            // path creates a new texture.
            for(Map.Entry<String , Texture> entry : textureCache.entrySet()){
                //解放
                entry.getValue().dispose();
            }
            //キャッシュをクリア
            textureCache.clear();

        }

        //アニメーションは参照を外し、フォントは解放する

        if(catMaterial1 != null){
            //解放
            catMaterial1 = null;
        }
        // Animations hold TextureRegions over the textures just disposed above. Their fields are
        // nulled so the loaders rebuild them instead of drawing from released textures.
        if(catMaterial2 != null){
            //解放
            catMaterial2 = null;
        }
        if(catMaterial3 != null){
            //解放
            catMaterial3 = null;
        }
        if(catMaterial4 != null){
            //解放
            catMaterial4 = null;
        }
        if(catMaterial5 != null){
            //解放
            catMaterial5 = null;
        }
        if(catMaterial6 != null){
            //解放
            catMaterial6 = null;
        }

        if(catWork1 != null){
            //解放
            catWork1 = null;
        }
        if(catWork2 != null){
            //解放
            catWork2 = null;
        }
        if(catWork3 != null){
            //解放
            catWork3 = null;
        }



        // Fonts keep their glyph pages outside the texture cache, so each needs its own dispose
        // before its field is nulled. Nulling also stops a second disposeAll from disposing the
        // same font twice.
        if(dialogFont != null){
            //解放
            dialogFont.dispose();
            dialogFont = null;
        }
        if(titleFont != null){
            //解放
            titleFont.dispose();
            titleFont = null;
        }

        // Thunder and explosion animations are only dereferenced, like the cat animations.
        if(thunderRight != null){
            //解放
            thunderRight = null;
        }

        if(thunderLeft != null){
            //解放
            thunderLeft = null;
        }
        if(thunderCenter != null){
            //解放
            thunderCenter = null;
        }

        if(explosion != null){
            //解放
            explosion = null;
        }

        if(statFont != null){
            //解放
            statFont.dispose();
            statFont = null;
        }
        if(descriptionFont != null){
            //解放
            descriptionFont.dispose();
            descriptionFont = null;
        }

        if(messageFont != null){
            //解放
            messageFont.dispose();
            messageFont = null;
        }

        if(skipFont != null){
            //解放
            skipFont.dispose();
            skipFont = null;
        }
        if(introFont != null){
            //解放
            introFont.dispose();
            introFont = null;
        }

        if(scoreFont != null){
            //解放
            scoreFont.dispose();
            scoreFont = null;
        }
        if(expFont != null){
            //解放
            expFont.dispose();
            expFont = null;
        }
        if(heightFont != null){
            //解放
            heightFont.dispose();
            heightFont = null;
        }
        // completeFont is the last font released. Each block stands alone, so their order here has
        // no effect.
        if(completeFont != null){
            //解放
            completeFont.dispose();
            completeFont = null;
        }
    }

    /**
     * 文字列から重複文字を除く
     * @param str
     * @return 重複のない文字の一次セット
     */
    public static String uniqueChars(String str){

        // Keeps the first occurrence of each char in input order, so "abcab" gives "abc". An empty
        // string gives an empty result, and a null one throws when toCharArray is called.
        String unique = "";
        //重複判定Array
        ArrayList<Character> duple = new ArrayList<>();


        for(char c: str.toCharArray()){
            //重複カウント
            int d = 0;

            // A linear scan over the chars kept so far makes the whole method quadratic in the
            // input length.
            for(char s : duple){
                if(s == c) {
                    d++;
                }
            }
            // Only whether d is zero matters. It never exceeds one, because each char is kept at
            // most once.
            if(d == 0){
                duple.add(c);
                // Concatenation copies the whole result each time a char is kept.
                unique += c;
            }
        }
        return unique;
    };

    /*****************************************************************************************************/

    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial1(){

        // The guard loads only when the field is null, which disposeAll has just made sure of.
        if(catMaterial1 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material1_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material1_2@2x.png");

            // Two frames at 0.2 s each in LOOP_PINGPONG alternate 1,2,1,2, which is a 0.4 s cycle.
            catMaterial1 = new Animation(0.2f, new TextureRegion(cat1) , new TextureRegion(cat2));
            catMaterial1.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial2(){

        // This has the same shape as catMaterial1: two frames, 0.2 s each, ping-pong.
        if(catMaterial2 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material2_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material2_2@2x.png");

            catMaterial2 = new Animation(0.2f, new TextureRegion(cat1) , new TextureRegion(cat2));
            catMaterial2.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫工事1
     */
    private static void loadCatWork1(){
        // Frames come from tower/ rather than animation/.
        if(catWork1 == null){
            Texture work1 = GameAssets.loadTexture("tower/cat_work1_1@2x.png");
            Texture work2 = GameAssets.loadTexture("tower/cat_work1_2@2x.png");

            // 0.4 s per frame over two frames gives a 0.8 s ping-pong cycle.
            catWork1 = new Animation(0.4f, new TextureRegion(work1) , new TextureRegion(work2));
            catWork1.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial3(){

        if(catMaterial3 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material3_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material3_2@2x.png");
            Texture cat3 = GameAssets.loadTexture("animation/cat_material3_3@2x.png");
            Texture cat4 = GameAssets.loadTexture("animation/cat_material3_4@2x.png");


            // Four frames in LOOP_PINGPONG play 1,2,3,4,3,2 before repeating. That is six steps,
            // so at 0.2 s a cycle lasts 1.2 s.
            catMaterial3 = new Animation(0.2f, new TextureRegion(cat1) ,
                    new TextureRegion(cat2),
                    new TextureRegion(cat3),
                    new TextureRegion(cat4)
            );
            catMaterial3.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }
    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial4(){

        if(catMaterial4 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material4_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material4_2@2x.png");
            Texture cat3 = GameAssets.loadTexture("animation/cat_material4_3@2x.png");
            Texture cat4 = GameAssets.loadTexture("animation/cat_material4_4@2x.png");

            // This is the same four-frame ping-pong at 0.5 s per frame, so its six steps make a
            // 3.0 s cycle.
            catMaterial4 = new Animation(0.5f, new TextureRegion(cat1) ,
                    new TextureRegion(cat2),
                    new TextureRegion(cat3),
                    new TextureRegion(cat4)
            );
            catMaterial4.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }
    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial5(){

        if(catMaterial5 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material5_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material5_2@2x.png");
            Texture cat3 = GameAssets.loadTexture("animation/cat_material5_3@2x.png");
            Texture cat4 = GameAssets.loadTexture("animation/cat_material5_4@2x.png");

            // At 0.3 s per frame, the six-step ping-pong lasts 1.8 s.
            catMaterial5 = new Animation(0.3f, new TextureRegion(cat1) ,
                    new TextureRegion(cat2),
                    new TextureRegion(cat3),
                    new TextureRegion(cat4)
            );
            catMaterial5.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫マテリアル
     */
    private static void loadCatMaterial6(){

        if(catMaterial6 == null){
            Texture cat1 = GameAssets.loadTexture("animation/cat_material6_1@2x.png");
            Texture cat2 = GameAssets.loadTexture("animation/cat_material6_2@2x.png");
            Texture cat3 = GameAssets.loadTexture("animation/cat_material6_3@2x.png");
            Texture cat4 = GameAssets.loadTexture("animation/cat_material6_4@2x.png");

            // At 0.4 s per frame, the six-step ping-pong lasts 2.4 s.
            catMaterial6 = new Animation(0.4f, new TextureRegion(cat1) ,
                    new TextureRegion(cat2),
                    new TextureRegion(cat3),
                    new TextureRegion(cat4)
            );
            catMaterial6.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫工事2
     */
    private static void loadCatWork2(){
        if(catWork2 == null){
            Texture work1 = GameAssets.loadTexture("tower/cat_work2_1@2x.png");
            Texture work2 = GameAssets.loadTexture("tower/cat_work2_2@2x.png");

            // The timing is the same as catWork1.
            catWork2 = new Animation(0.4f, new TextureRegion(work1) , new TextureRegion(work2));
            catWork2.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 猫工事3
     */
    private static void loadCatWork3(){
        if(catWork3 == null){
            Texture work1 = GameAssets.loadTexture("tower/cat_work3_1@2x.png");
            Texture work2 = GameAssets.loadTexture("tower/cat_work3_2@2x.png");

            // The timing is the same as catWork1 and catWork2.
            catWork3 = new Animation(0.4f, new TextureRegion(work1) , new TextureRegion(work2));
            catWork3.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    /**
     * 雷テクスチャ 右
     */
    private static void loadThunderRight(){

        if( thunderRight == null){
            Texture thunder1 = GameAssets.loadTexture("thunder/thunder_right_1@2x.png");
            Texture thunder2 = GameAssets.loadTexture("thunder/thunder_right_2@2x.png");
            Texture thunder3 = GameAssets.loadTexture("thunder/thunder_right_3@2x.png");

            // Three frames at 0.05 s in LOOP replay 1,2,3 every 0.15 s.
            thunderRight = new Animation(0.05f, new TextureRegion(thunder1) ,
                    new TextureRegion(thunder2) , new TextureRegion(thunder3));
            thunderRight.setPlayMode(Animation.PlayMode.LOOP);
        }
    }
    /**
     * 雷テクスチャ 左
     */
    private static void loadThunderLeft(){
        if( thunderLeft == null){
            Texture thunder1 = GameAssets.loadTexture("thunder/thunder_left_1@2x.png");
            Texture thunder2 = GameAssets.loadTexture("thunder/thunder_left_2@2x.png");
            Texture thunder3 = GameAssets.loadTexture("thunder/thunder_left_3@2x.png");

            // The timing is identical to thunderRight, using the left-side frames.
            thunderLeft = new Animation(0.05f, new TextureRegion(thunder1) ,
                    new TextureRegion(thunder2) , new TextureRegion(thunder3));
            thunderLeft.setPlayMode(Animation.PlayMode.LOOP);
        }
    }

    /**
     * 雷テクスチャ Center
     */
    private static void loadThunderCenter(){
        if( thunderCenter == null){
            Texture thunder1 = GameAssets.loadTexture("thunder/thunder_center_1@2x.png");
            Texture thunder2 = GameAssets.loadTexture("thunder/thunder_center_2@2x.png");
            Texture thunder3 = GameAssets.loadTexture("thunder/thunder_center_3@2x.png");

            // The timing is identical to thunderRight, using the center frames.
            thunderCenter = new Animation(0.05f, new TextureRegion(thunder1) ,
                    new TextureRegion(thunder2) , new TextureRegion(thunder3));
            thunderCenter.setPlayMode(Animation.PlayMode.LOOP);
        }
    }

    /**
     * 爆発
     */
    private static void loadExplosion(){

        //爆発 毎回リロードをするのでnullチェックを行わない
        if(explosion != null) {
            explosion = null;
        }
        Texture explo1 = GameAssets.loadTexture("explosion/explosion1@2x.png");
        Texture explo2 = GameAssets.loadTexture("explosion/explosion2@2x.png");
        Texture explo3 = GameAssets.loadTexture("explosion/explosion3@2x.png");
        // No play mode is set, so libGDX's default NORMAL applies: the three frames play once over
        // 0.6 s and the last frame is then held.
        explosion = new Animation(0.2f, new TextureRegion(explo1) , new TextureRegion(explo2) , new TextureRegion(explo3));
    }

    /**
     * 気球
     */
    private static void loadBalloon(){

        if(balloon != null){
            balloon = null;
        }

        Texture bal1 = GameAssets.loadTexture("balloon/balloon1@2x.png");
        Texture bal2 = GameAssets.loadTexture("balloon/balloon2@2x.png");
        Texture bal3 = GameAssets.loadTexture("balloon/balloon3@2x.png");
        Texture bal4 = GameAssets.loadTexture("balloon/balloon4@2x.png");
        // Four frames at 0.2 s in plain LOOP give a 0.8 s cycle of 1,2,3,4.
        balloon = new Animation(0.2f,
                new TextureRegion(bal1), new TextureRegion(bal2), new TextureRegion(bal3), new TextureRegion(bal4));

        balloon.setPlayMode(Animation.PlayMode.LOOP);

    }
}
