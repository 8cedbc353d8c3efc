package com.bravaria.gulltour.article;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.bravaria.gulltour.article.mvp.model.ArticleContent;

/**
 * List item for a sectioned adapter. It is either a header or content.
 */
public class ArticleContentEntity extends SectionEntity<ArticleContent> {
    public ArticleContent content;
    /**
     * Creates a section header item.
     *
     * @param isHeader Whether the item is a header
     * @param header   The header text
     */
    public ArticleContentEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Creates a normal item holding the given content.
     *
     * @param content The item's data
     */
    public ArticleContentEntity(ArticleContent content) {
        super(content);
        this.content = content;
    }
}
