package unnamed;

import org.json.JSONObject;

/**
 * 曝光事件，这里用 JSON 对象来打包
 */
public abstract class ExposeEvent {
    

    /**
     * Required key
     */
    public String key;

    /**
     * 在列表中的index
     */
    public int index;

    /**
     * 事件创建时间戳
     */
    public long timestamp;


    /**
     * 绑定节点数据到事件JSON中
     * @param data
     */
    public abstract void bindValue(Object data);
    
    /**
     * 存储可扩展的参数
     */
    public JSONObject extras;
    
    /**
     * 转化成默认的JSONObject
     * @return
     */
    public abstract JSONObject toJson();
}
