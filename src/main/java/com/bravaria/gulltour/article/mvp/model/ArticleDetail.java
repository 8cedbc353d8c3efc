package com.bravaria.gulltour.article.mvp.model;

import com.bravaria.share.bean.ShareEntity;

import java.util.List;

/**
 * 攻略详情, as /v1/article/view sends it. lables.get(i) names content.get(i).
 */
public class ArticleDetail {

    private String title;
    private List<String> lables;
    private List<ArticleContent> content;
    /**
     * Keywords shown as chips below the content; each searches the destination.
     */
    private List<String> tags;
    /**
     * Related categories of the same destination, offered in the label popup.
     */
    private List<ArticleCategory> about;
    private ShareEntity share;

    public String getTitle() {
        return title;
    }

    public List<String> getLables() {
        return lables;
    }

    public List<ArticleContent> getContent() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<ArticleCategory> getAbout() {
        return about;
    }

    public ShareEntity getShare() {
        return share;
    }
}
