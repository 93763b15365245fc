/* Stand-in for com.binioter:guideview's delayed show step in Guide.show (library not served): fades the component in, then the guide is shown. */
package com.binioter.guideview;

public final class d_2 implements Runnable {

    private final e guide;

    public d_2(e guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        if (guide.a == null) {
            guide.shown();
            return;
        }
        guide.a.animate().alpha(1f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                guide.shown();
            }
        }).start();
    }
}
