package com.pelrolio.palmtop.widget.image;

/**
 * 旋转监听器，角度有变化时通知其包含者
 */
interface OnRotateListener {

    /**
     * 旋转角度有变化时将被调用
     * @param newRotation 新角度
     * @param touchCentreX 触摸点的X坐标
     * @param touchCentreY 触摸点的Y坐标
     */
     void onRotate(float newRotation, float touchCentreX, float touchCentreY);
}
