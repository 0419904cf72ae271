/*
 * Keeps one global queue of tower actions in static state so they are processed one at a time.
 * Producers add with enqueue at the tail or pushFront at the head. poll hands out the head and
 * then refuses further polls until reset marks that action finished. Kinds listed by isQueueable
 * are skipped when already queued or current, while other kinds may repeat.
 */
package jp.telnevan.nyabel.assets;

import java.util.ArrayList;
import java.util.Iterator;

import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.common.data.EventType2;

public class ActionQueue {
    //実行状態
    public static TowerAction current;
    //実行準備可否
    private static boolean ready = true;
    public static EventType2 settings;
    public static CatType listener;

    //キューコレクションクラス
    public static ArrayList<TowerAction> queue = new ArrayList<>();

    /**
     * アクションをキューテールに追加する
     * 重複チェック対象外のアクションは重複しても追加する
     * @param action
     */
    public static void enqueue(TowerAction action){
        //追加可能または重複でない場合に登録
        if(!isQueueable(action) || !contains(action)) {
            // A listed kind gets here only if contains finds it neither current nor queued. For
            // example, with FEVER current, enqueue(FEVER) is dropped, while GROWTH_TOWER enqueued
            // twice sits in the queue twice.
            queue.add(queue.size(), action);
        }
    }

    /**
     * アクションをキューの先頭に追加する
     *
     * @param action
     * @return 追加した場合 true
     */
    public static boolean pushFront(TowerAction action){
        boolean reject = false;
        //追加可能または重複でない場合に登録
        if(!isQueueable(action) || !contains(action)) {
            queue.add(0, action);
            // reject is true exactly when the action was inserted.
            reject = true;
        }
        return reject;
    }

    /**
     * キュー最前のアクションを返す。
     * 返したアクション状態は差し替えられる
     * @return TowerAction   キューデータ
     */
    public static TowerAction poll(){
        TowerAction act = null;
        // Null comes back while an earlier action still awaits reset, after disable, or when the
        // queue is empty.
        if(ready && queue.size() > 0) {
            ready = false;
            act = queue.get(0);
            current = act;
            //キュー削除
            queue.remove(0);
        }

        return act;
    }

    /**
     * 指定アクションをキューから一括削除する
     * @param action
     */
    public static void remove(TowerAction action){
        if(queue == null || queue.size() < 1)return;
        Iterator<TowerAction> it = queue.iterator();
        while (it.hasNext()){
            // Every equal entry is removed, not only the first, and current is left as it is.
            if(it.next().equals(action))it.remove();
        }
    }

    /**
     * すべてのキューデータを消す。
     */
    public static void clear(){

        // current and ready are untouched, so an action already polled still blocks poll and still
        // counts in contains until reset.
        queue.clear();
    }

    /**
     *
     * キューの準備可を受け入れる。リセットされる
     */
    public static void reset(){
        ready = true;
        //処理完了済みなのでクリアに
        current = null;
    }

    /**
     * キューの実行準備受付不可にする。
     */
    public static void disable(){
        ready = false;
    }


    /**
     * 重複登録を防ぐ対象のアクションか否か
     * @param action
     * @return 重複チェック対象なら true
     */
    public static boolean isQueueable(TowerAction action){
        boolean isQueueable = false;
        switch (action){
            case SCROLL_TOWER :
            case FEVER :
            case WRATH_OF_GOD:
            case BREAK_TOWER:
            case FAILED_BUILD:
            case DEVELOP_CIVILIZATION:
                isQueueable = true;
                    break;
        }
        return isQueueable;
    }

    /**
     * すでに処理登録されているか否かを調査する。
     * @param action　比較対象アクション
     * @return true 登録済み false 未登録
     */
    public static boolean contains(TowerAction action){
        boolean isContained = false;
        if(current != null && current.equals(action)){
            isContained = true;
        }else{
            for(TowerAction a :queue){
                if(a.equals(action)){
                    isContained = true;
                    break;
                }
            }
        }
        return isContained;
    }
}
