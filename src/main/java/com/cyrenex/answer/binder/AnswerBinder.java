/*
 * Shows a post's answer in an expandable text view each time "answer" changes. When an id set is
 * given, each post's expanded state is kept in that set, keyed by the presenter's id, and the text
 * is redrawn in the remembered state. Without a set the text is set plainly and no expand listener
 * is installed.
 */
package com.cyrenex.answer.binder;

import com.cyrenex.answer.filter.IdSet;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.widget.ExpandableTextView;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

public final class AnswerBinder extends CompositeBinder {
  public AnswerBinder(final IdSet<Long> expandedIds, final PostPresenter presenter, final
  ExpandableTextView contentView) {
    presenter.addListener("answer", new Action() {
      @Override
      public void execute() {
        if (expandedIds == null) {
          contentView.setText(presenter.getAnswer());
        } else {
          // An id missing from the set means collapsed, so an answer stays collapsed until it has
          // been expanded once.
          boolean collapsed = expandedIds.isAbsent(presenter.getId());
          contentView.setTextWithState(presenter.getAnswer(), collapsed);
        }
      }
    });
    if (expandedIds != null) {
      add(new Binder() {
        @Override
        public void bind() {
          // Registered in bind and cleared in unbind, so the set only changes while this binder is
          // bound.
          contentView.setOnExpandStateChangeListener(new
              ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(boolean expanded) {
                  if (expanded) {
                    expandedIds.add(presenter.getId());
                  } else {
                    expandedIds.remove(presenter.getId());
                  }
                }
              });
        }

        @Override
        public void unbind() {
          contentView.setOnExpandStateChangeListener(null);
        }
      });
    }
  }
}
