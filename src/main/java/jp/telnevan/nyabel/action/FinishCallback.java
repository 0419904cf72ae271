package jp.telnevan.nyabel.action;

public interface FinishCallback
{
    /**
     * FallAction.f() calls this before calling finish().
     */
    void onFinished();
}
