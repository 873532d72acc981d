package com.galdenix.model;

import com.galdenix.callback.ResultCallback;

import java.io.File;

/**
 * <p>Description: 报名的数据接口</p>
 */
public interface RecordModel {

    /** 加载分数 */
    void loadScores(int itemID, int num, int size, ResultCallback callback);

    /** 加载排名分数 */
    void loadRanking(int itemID, int num,ResultCallback callback);

    /** 加载详情 */
    void loadById(int itemID, final ResultCallback callback);

    /** 提交*/
    void submitEntry(int itemID, String userId, String name, String description,File file,File ftp,ResultCallback callback);
    
    /** 加载报名列表 */
    void loadByKeyword(String keyword, ResultCallback callback);

    /** 搜索报名列表 */
    void loadBySearch(String scene, String keyword, ResultCallback callback);

    /** 删除分数*/
    void deleteScores(int itmeID, int num, int total, ResultCallback callback);
    
    /** 删除*/
    void deleteRecord(int itmeID, int total, ResultCallback callback);

    /** 更新状态*/
    void updateStatus(int itmeID, int status, ResultCallback callback);

    /** 支持*/
    void approve(int itmeID, int total, ResultCallback callback);
    
    /** 反对*/
    void reject(int itmeID, int total, ResultCallback callback);
    
    /** 取消*/
    void cancel(int itmeID, int total, ResultCallback callback);
}
