// Stand-in for the user platform's guardian-child param.
package com.we.biz.user.param;

public class GuardianChildUpdateParam extends GuardianChildAddParam {
}
