/*
 * Drives a swipeable stack of cards on a RecyclerView through TouchItemDecoration.SwipeCallback.
 * While the top card is dragged, it rotates that card and grows and shifts the cards beneath it
 * toward their front position. When a swipe finishes, it removes the item from the
 * BaseQuickAdapter's data, appends it again in loop mode, and notifies the listener. All tuning
 * comes from SwipeConfig. The listener is read from the config once, in the constructor, so
 * setting it on the config later has no effect here.
 */
package com.braletro.slide.baselib.weight.swip;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletro.slide.baselib.weight.swip.utils.TouchItemDecoration;

public class CardSwipeCallback<T> extends TouchItemDecoration.SwipeCallback {
    private final RecyclerView recyclerView;
    private SwipeConfig config;
    private SwipeListener<T> listener;
    private boolean enabled = true;
    /**
     * One object is reused, holding the transform of the card most recently removed by a left
     * swipe.
     */
    private ItemTransformState itemState;

    public CardSwipeCallback(@NonNull RecyclerView recyclerView, SwipeConfig config) {
        this.recyclerView = recyclerView;
        this.config = config;
        this.listener = config.getSwipeListener();
        itemState = new ItemTransformState();
    }
    @Override
    public void drawCards(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.drawCards(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float ratio;
        int direction;
        View itemView = viewHolder.itemView;
        // The horizontal progress is dX over 40% of the RecyclerView width; for example, a width
        // of 1000 and a dX of 200 give 0.5.
        float xFraction = dX / getSwipeDistance(recyclerView);
        // The dominant axis picks the direction: 8 right, 4 left, 2 down or 1 up. ratio keeps its
        // sign along that axis.
        if (Math.abs(dX) > Math.abs(dY)) {
            if (dX > 0) {
                direction=8;
                ratio=xFraction;
            } else {
                direction=4;
                ratio=xFraction;
            }

        } else {
            direction=dY > 0 ? 2 : 1;
            ratio=dY / getVerticalSwipeDistance(recyclerView);

        }

        // Both fractions are clamped to [-1, 1], so the effects stop growing once the card has
        // travelled the full swipe distance.
        if(ratio>1){
            ratio=1;
        } else  if(ratio<-1){
            ratio=-1;
        }
        if(xFraction>1){
            xFraction=1;
        } else  if(xFraction<-1){
            xFraction=-1;
        }
        // Rotation follows only horizontal progress; 0.5 × 15 gives 7.5 degrees, and the maximum
        // is 15.
        itemView.setRotation(xFraction * config.getMaxRotation());

        // The dragged card is taken to be the last child, so the loops stop before index
        // childCount - 1.
        int childCount = recyclerView.getChildCount();
        // Scale and offset the cards underneath the top one according to the swipe progress
        float step=config.getScaleStep();

        // Above the stack size, child 0 is left untouched. level is the distance from the top
        // card; for childCount 3, index 1 has level 1.
        if (childCount > config.getStackSize()) {
            for (int index = 1; index < childCount - 1; index++) {
                int level = childCount - index - 1;
                // With a step of 0.08 and a ratio of 0.5, a level-1 card scales to 1 - 0.08 + 0.04
                // = 0.96, and it reaches 1.0 when the ratio hits 1.
                float targetScale =1- level * step + Math.abs(ratio) * (step);
                View itemTmpView = recyclerView.getChildAt(index);
                itemTmpView.setScaleX(targetScale);
                itemTmpView.setScaleY(targetScale);
                switch (config.getDirection()) {
                    case 4:
                        itemTmpView.setTranslationX(-itemView.getMeasuredWidth() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    case 8:
                        itemTmpView.setTranslationX(itemView.getMeasuredWidth() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    case 1:
                        // For a height of 800, level 1 and ratio 0.5, this gives -800 × 0.5 / -80
                        // = 5 px; the value reaches 0 at a full swipe, when the card is in the
                        // front position.
                        itemTmpView.setTranslationY(-itemView.getMeasuredHeight() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    default:
                        itemTmpView.setTranslationY(itemView.getMeasuredHeight() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                }
            }
        } else {
            // When the stack is no larger than the stack size, every card below the top one,
            // including child 0, is adjusted.
            for (int index = 0; index < childCount - 1; index++) {
                View itemTmpView = recyclerView.getChildAt(index);
                int level = childCount - index - 1;
                float targetScale =1- level * step + Math.abs(ratio) * (step);
                itemTmpView.setScaleX(targetScale);
                itemTmpView.setScaleY(targetScale);

                switch (config.getDirection()) {
                    case 4:
                        itemTmpView.setTranslationX(-itemView.getMeasuredWidth() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    case 8:
                        itemTmpView.setTranslationX(itemView.getMeasuredWidth() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    case 1:
                        itemTmpView.setTranslationY(-itemView.getMeasuredHeight() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                    default:
                        itemTmpView.setTranslationY(itemView.getMeasuredHeight() * (level - Math.abs(ratio)) / config.getTranslationOffset());
                        break;
                }
            }
        }
        // A ratio of 0 means no movement along the dominant axis, and no progress callback is sent
        // for it.
        if (listener != null&&ratio!=0) {
            listener.onSwiping(viewHolder,dX, dY,direction);
        }
    }

    @Override
    public void removeCard(RecyclerView.ViewHolder viewHolder, int direction) {
        View itemView = viewHolder.itemView;
        // Detaching the touch listener stops the swiped view from forwarding more gestures.
        if (itemView instanceof CardLayout) {
            ((CardLayout) itemView).setSwipeTouchListener(null);
        } else {
            itemView.setOnTouchListener(null);
        }

        BaseQuickAdapter adapter= (BaseQuickAdapter) recyclerView.getAdapter();
        // The layout position is used as the data index, so layout order and data order must
        // match.
        int adapterPosition = viewHolder.getLayoutPosition();
        T removeData=(T) adapter.getData().remove(adapterPosition);

        enabled=true;
        if (config.isLoop()){
            // In loop mode the swiped item goes to the end of the list, so the item count never
            // drops.
            adapter.getData().add(removeData);
        }
        // notifyDataSetChanged rebinds every visible card after the data list has changed.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (null!=listener){
            listener.onCardSwiped(viewHolder,removeData,direction);
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        // onEmpty fires only when the last item has been swiped away without loop mode.
        if (null!=listener&&itemCount==0){
            listener.onEmpty();
        }
        // Only left swipes record the card's final translation, rotation, size and scale into
        // itemState.
        if (direction== 4){
            itemState.translationX=viewHolder.itemView.getTranslationX();
            itemState.translationY=viewHolder.itemView.getTranslationY();
            itemState.rotation=viewHolder.itemView.getRotation();
            itemState.width=viewHolder.itemView.getWidth();
            itemState.height=viewHolder.itemView.getHeight();
            itemState.scaleX=viewHolder.itemView.getScaleX();
            itemState.scaleY=viewHolder.itemView.getScaleY();
        }
    }

    @Override
    public void resetCard(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.resetCard(recyclerView, viewHolder);
        // Rotation is cleared here because drawCards sets it directly on the view.
        viewHolder.itemView.setRotation(0);
        if (null!=listener){
            listener.onCardReset(viewHolder);
        }
    }

    @Override
    public int getCardMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other layout manager gets 0. With SwipeLayoutManager, the config's flags (12 by
        // default) go in makeMovementFlags' second argument, and the first is 0.
        int dragFlags = recyclerView.getLayoutManager() instanceof SwipeLayoutManager ? config.getDragFlags() : 0;
        return makeMovementFlags(0, dragFlags);
    }


    @Override
    public boolean moveCard(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means cards are never reordered.
        return false;
    }

    private float getSwipeDistance(RecyclerView recyclerView) {
        return recyclerView.getWidth() * 0.4f;
    }

    private float getVerticalSwipeDistance(RecyclerView recyclerView) {
        // The vertical distance is also 40% of the width, so vertical progress is dY over that
        // width-based value, not over the height.
        return getSwipeDistance(recyclerView);
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        // This flag is what isEnabled reports, and removeCard sets it back to true after every
        // swipe.
        this.enabled = enable;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ItemTransformState getItemState(){
        return itemState;
    }

    @Override
    public boolean isCardSwipeEnabled() {
        return config.isSwipeEnabled();
    }

    @Override
    public int getCardAnimationDuration() {
        return config.getAnimationDuration();
    }

    @Override
    public float getCardSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return config.getSwipeThreshold();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isDownSwipeDisabled() {
        // Each direction is disabled when its bit is missing from the swipe flags; with 12, up and
        // down are disabled and left and right are enabled.
        return (config.getSwipeFlags() & 2) != 2;
    }

    @Override
    public boolean isLeftSwipeDisabled() {
        return (config.getSwipeFlags() & 4) != 4;
    }

    @Override
    public boolean isRightSwipeDisabled() {
        return (config.getSwipeFlags() & 8) != 8;
    }

    @Override
    public boolean isUpSwipeDisabled() {
        return (config.getSwipeFlags() & 1) != 1;
    }

    @Override
    public boolean isDragDisabled() {
        return false;
    }
}
