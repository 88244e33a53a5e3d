/*
 * Value holder for one topic subscription. Topic, language and both odds-type lists are fixed by
 * the constructor, and the listener is attached afterwards through its setter.
 */
package com.braviro.livescorelibrary;

import com.braviro.livescore.update.OddsType;
import com.braviro.livescore.update.data.model.Language;

import java.util.List;

/**
 * 一个推送主题的订阅：主题名、语言、要推送的动画(事件)赔率类型和赔率类型，以及接收该主题推送的监听。
 * SocketClient 在连接后按它构建 TOPIC_SUBSCRIBE 请求。
 */
public class PushSubscriber {
    private String topic;
    private Language.Code language;
    private List<OddsType.Param> animationParams;
    private List<OddsType.Param> oddsParams;
    /** 订阅的比赛编号，逗号分隔；为空表示该主题下的全部比赛 */
    private String ids = "";
    /**
     * Null until setMessageListener is called.
     */
    private SocketClient.MessageListener messageListener;

    public PushSubscriber(String topic, Language.Code language, List<OddsType.Param> animationParams,
                          List<OddsType.Param> oddsParams) {
        this.topic = topic;
        this.language = language;
        // Both lists are stored as passed and not copied, so later changes by the caller show
        // through the getters.
        this.animationParams = animationParams;
        this.oddsParams = oddsParams;
    }

    public String getTopic() {
        return topic;
    }

    public Language.Code getLanguage() {
        return language;
    }

    public String getIds() {
        return ids;
    }

    public List<OddsType.Param> getAnimationParams() {
        return animationParams;
    }

    public List<OddsType.Param> getOddsParams() {
        return oddsParams;
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setMessageListener(SocketClient.MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public SocketClient.MessageListener getMessageListener() {
        return messageListener;
    }
}
