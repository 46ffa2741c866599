// Stand-in for the subject platform's base service interface (implemented by the program's SubjectService).
package com.we.base.subject.service;

public interface ISubjectBaseService {
}
