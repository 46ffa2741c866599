/*
 * Body posted to the face fusion endpoint: template id and base64 photo.
 */
package com.weltato.biz.wisdom.user.param;

import lombok.Data;

@Data
public class UserFaceFusionParam {

    private String modelId;// 素材模板

    private String image;// 用户照片 base64
}
