/*
 * Title, text and link for sharing, with value equality over all three fields.
 */
package com.cyrenex.answer.model;

public final class ShareInfo {
    public String title;
    public String content;
    public String shareUrl;

    public ShareInfo(String title, String content, String shareUrl) {
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShareInfo that = (ShareInfo) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null)
            return false;
        return shareUrl != null ? shareUrl.equals(that.shareUrl) : that.shareUrl == null;

    }
}
